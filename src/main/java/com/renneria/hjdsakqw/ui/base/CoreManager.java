/*
 * Loads the signed-in user, the access token and the config from SharedPreferences, each on first
 * use, and caches them. The user and token come from "login", and the config JSON comes from
 * "local_data". logout drops only the user and token caches, so the next getSelf or getSelfStatus
 * rereads preferences while the cached config stays.
 */
package com.renneria.hjdsakqw.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renneria.hjdsakqw.AppConfig;
import com.renneria.hjdsakqw.bean.ConfigBean;
import com.renneria.hjdsakqw.bean.User;
import com.renneria.hjdsakqw.bean.UserStatus;

public class CoreManager {
    private Context context;
    private User self;
    private UserStatus selfStatus;
    private ConfigBean configBean;

    public CoreManager(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public User getSelf() {
        if (self == null) {
            // A missing entry parses "{}", which yields a User with all fields null rather than a
            // null User.
            self = new Gson().fromJson(prefs("login").getString("self", "{}"), User.class);
        }
        return self;
    }

    public UserStatus getSelfStatus() {
        if (selfStatus == null) {
            selfStatus = new UserStatus();
            selfStatus.accessToken = prefs("login").getString("access_token", null);
        }
        return selfStatus;
    }

    public ConfigBean getConfigBean() {
        if (configBean == null) {
            configBean = new Gson().fromJson(prefs("local_data").getString("config", "{}"), ConfigBean.class);
        }
        return configBean;
    }

    public AppConfig getConfig() {
        return new AppConfig(getConfigBean());
    }

    public void logout() {
        self = null;
        selfStatus = null;
    }
}
