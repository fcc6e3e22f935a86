/*
 * Contact record made Serializable so that ChatActivity can receive it as an Intent extra.
 */
package com.renneria.hjdsakqw.bean;

import java.io.Serializable;

public class Friend implements Serializable {
    public String userId;
    public String ownerId;
    public String nickName;
    public String remarkName;
    public String content;
}
