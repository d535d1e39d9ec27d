/*
 * Login answer handed to onLoginFinished. It holds a result code, the account details and the
 * login type.
 */
package com.galtavia.android.commonadapter.entities;

public class ZHLoginRes {

    private int code;
    private ZHUserLoginInfo userInfo;
    /**
     * The login type is a string code, for example "12" after the Huawei third-party login in
     * LoginTest.
     */
    private String loginType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZHUserLoginInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZHUserLoginInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
