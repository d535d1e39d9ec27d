/*
 * Result of binding a phone, handed to onPhoneBindFinished. In the tests a signed-in account gets
 * code 1, its userId, the number and a masked form, such as 138****8000 for 13800138000.
 */
package com.galtavia.android.commonadapter.entities;

public class ZHBindPhoneRes {

    private int code;
    private String phone;
    private String phoneEnc;
    /**
     * When nobody is signed in, this field carries a message instead, "not signed in", together
     * with code -1.
     */
    private String userId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneEnc() {
        return phoneEnc;
    }

    public void setPhoneEnc(String phoneEnc) {
        this.phoneEnc = phoneEnc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
