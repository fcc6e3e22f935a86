/* Stand-in for the HTTP library's callback (see a_2): the data class that the answer holds. */
package com.xuan.xuanhttplibrary.okhttp.b;

import okhttp3.Call;

public abstract class b {
    public final Class<?> dataClass;

    public b(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public abstract void onResponse(Object result);

    public abstract void onError(Call call, Exception e);
}
