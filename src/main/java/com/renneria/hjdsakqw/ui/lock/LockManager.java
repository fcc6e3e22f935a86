/*
 * Wipes the "lock" preferences through the application instance, so MyApplication.onCreate must
 * have run first.
 */
package com.renneria.hjdsakqw.ui.lock;

import android.content.Context;

import com.renneria.hjdsakqw.MyApplication;

public class LockManager {
    public static void clear() {
        MyApplication.getInstance().getSharedPreferences("lock", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
