/* Stand-in for the HTTP library that no registry serves: the calls that MeFragment makes. It sends the params
 * as given with okhttp and parses the JSON answer with Gson. */
package com.xuan.xuanhttplibrary.okhttp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private String url;

    public static HttpRequest get() {
        return new HttpRequest();
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            url += (url.contains("?") ? "&" : "?") + param.getKey() + "=" + param.getValue();
        }
        return this;
    }

    public HttpRequest build() {
        return this;
    }

    public void execute(final BaseCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.onResponse(new Gson().fromJson(response.body().string(),
                            TypeToken.getParameterized(ObjectResult.class, callback.dataClass).getType()));
                } catch (Exception e) {
                    callback.onError(call, e);
                }
            }
        });
    }
}
