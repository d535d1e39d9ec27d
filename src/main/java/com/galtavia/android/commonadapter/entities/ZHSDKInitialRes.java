/*
 * Initialisation result handed to onInitFinished. ZHGMServerSDK copies offLine into its own flag
 * before it forwards the result, so the game can read that flag later without keeping this object.
 */
package com.galtavia.android.commonadapter.entities;

public class ZHSDKInitialRes {

    private int code;
    private boolean offLine;
    /**
     * The tests' setup gives this as "7".
     */
    private String chanAppVerSeq;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isOffLine() {
        return offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    public String getChanAppVerSeq() {
        return chanAppVerSeq;
    }

    public void setChanAppVerSeq(String chanAppVerSeq) {
        this.chanAppVerSeq = chanAppVerSeq;
    }
}
