/*
 * Derives the settings the screens use from a ConfigBean: it copies the two flags and builds the
 * logout and avatar endpoints by appending fixed paths to apiUrl.
 */
package com.renneria.hjdsakqw;

import com.renneria.hjdsakqw.bean.ConfigBean;

public class AppConfig {
    public boolean hideMoreEntry;
    public boolean showMoney;
    public String logoutUrl;
    public String avatarUrl;

    public AppConfig(ConfigBean bean) {
        hideMoreEntry = bean.hideMoreEntry;
        showMoney = bean.showMoney;
        logoutUrl = bean.apiUrl + "user/logout";
        avatarUrl = bean.apiUrl + "avatar/";
    }
}
