/*
 * Account details carried inside a ZHLoginRes. Every field is a String except offLine, and none is
 * checked, so any of them can be null if the code that fills it leaves it unset.
 */
package com.galtavia.android.commonadapter.entities;

public class ZHUserLoginInfo {

    private String avatar_s;
    private String nickName;
    private String phoneEnc;
    private String sex;
    /**
     * After a Huawei login this is the same token that ZHOpenLoginManager.getAccessToken returns,
     * as LoginTest asserts.
     */
    private String token;
    /**
     * UserInfoUtil.packageZhLoginRes copies this from the cached UserInfo's userId, for example
     * "u1".
     */
    private String userId;
    private String userPhone;
    private String userType;
    /**
     * Set from the second argument of UserInfoUtil.packageZhLoginRes, so true marks an account
     * that was packaged for offline play.
     */
    private boolean offLine;

    public String getAvatar_s() {
        return avatar_s;
    }

    public void setAvatar_s(String avatar_s) {
        this.avatar_s = avatar_s;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isOffLine() {
        return offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }
}
