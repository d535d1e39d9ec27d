/*
 * Result of a profile update, handed to onAlertUserInfoFinished. On success code is 1 and the
 * fields echo what was sent. Without a signed-in account code is -1 and the fields stay null. In
 * the tests a null sex leaves the later age null while nickName is kept.
 */
package com.galtavia.android.commonadapter.entities;

public class ZHModifyRes {

    private int code;
    private String nickName;
    private String sex;
    private String age;
    private String perSign;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPerSign() {
        return perSign;
    }

    public void setPerSign(String perSign) {
        this.perSign = perSign;
    }
}
