/*
 * Wipes the "login" preferences, which hold the saved user JSON and the access token.
 */
package com.renneria.hjdsakqw.helper;

import android.content.Context;

public class LoginHelper {
    public static void clearLogin(Context context) {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
