/*
 * Clears the "local_data" preferences, where CoreManager keeps the config JSON. getInstance builds
 * a new object on every call instead of caching one.
 */
package com.renneria.hjdsakqw.data;

import android.content.Context;

public class LocalDataManager {
    private Context context;

    private LocalDataManager(Context context) {
        this.context = context;
    }

    public static LocalDataManager getInstance(Context context) {
        return new LocalDataManager(context);
    }

    public void clearData() {
        context.getSharedPreferences("local_data", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
