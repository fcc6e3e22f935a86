/*
 * Gson reads the saved config JSON into this class, and any field missing from the JSON keeps the
 * default set here.
 */
package com.renneria.hjdsakqw.bean;

public class ConfigBean {
    public String apiUrl = "http://localhost:8092/api/";
    public String zhiLiaoUrl = "http://localhost:8092/more/";
    public boolean showMoney;
    public boolean hideMoreEntry;

    public String getZhiLiaoUrl() {
        return zhiLiaoUrl;
    }
}
