/*
 * Result of adding friends, handed to onAddFriendFinished. In the tests two ids give code 1, count
 * "2" and status "1", while an empty list gives code 0 and status "-1".
 */
package com.galtavia.android.commonadapter.entities;

public class ZHInviteRes {

    private int code;
    private String count;
    private String status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
