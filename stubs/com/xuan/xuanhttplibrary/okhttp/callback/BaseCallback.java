/* Stand-in for the HTTP library's callback (see HttpRequest): the data class that the answer holds. */
package com.xuan.xuanhttplibrary.okhttp.callback;

import okhttp3.Call;

public abstract class BaseCallback {
    public final Class<?> dataClass;

    public BaseCallback(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public abstract void onResponse(Object result);

    public abstract void onError(Call call, Exception e);
}
