// Stand-in for the user-center SDK (not served by any registry here): a signed-in account, cached as "UserInfo".
package com.gameserver.usercenter.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userId;
    private String nickname;
    private String avatar_s;
    private String phoneEnc;
    private String sex;
    private String token;
    private String userPhone;
    private String fromFlag;
    private String loginType;
    private String trdId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_s() {
        return avatar_s;
    }

    public String getPhoneEnc() {
        return phoneEnc;
    }

    public void setPhoneEnc(String phoneEnc) {
        this.phoneEnc = phoneEnc;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getFromFlag() {
        return fromFlag;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getTrdId() {
        return trdId;
    }

    public void setTrdId(String trdId) {
        this.trdId = trdId;
    }
}
