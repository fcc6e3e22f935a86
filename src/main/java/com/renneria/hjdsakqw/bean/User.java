/*
 * User profile that CoreManager parses from JSON with Gson.
 */
package com.renneria.hjdsakqw.bean;

public class User {
    private String userId;
    private String nickName;
    private String telephone;
    private String areaCode;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Strips a leading area code. For example, telephone 8613800138000 with areaCode 86 gives
     * 13800138000; a null field or a non-matching prefix returns telephone unchanged.
     */
    public String getTelephoneNoAreaCode() {
        if (telephone != null && areaCode != null && telephone.startsWith(areaCode)) {
            return telephone.substring(areaCode.length());
        }
        return telephone;
    }
}
