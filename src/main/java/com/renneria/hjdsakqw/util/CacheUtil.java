/*
 * Deletes each entry directly inside the app cache directory. When listFiles returns null, for
 * example because the directory can't be read, nothing is done.
 */
package com.renneria.hjdsakqw.util;

import android.content.Context;

import java.io.File;

public class CacheUtil {
    public static void clear(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
