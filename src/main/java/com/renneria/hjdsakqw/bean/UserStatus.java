/*
 * Holds the saved login access token, which is null when none is stored.
 */
package com.renneria.hjdsakqw.bean;

public class UserStatus {
    public String accessToken;
}
