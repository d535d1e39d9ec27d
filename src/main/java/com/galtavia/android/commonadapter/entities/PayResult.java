/*
 * Plain holder for the outcome of a payment. It holds a channel version sequence, the goods
 * amount, a prop id, a serial, a result code and a type. Each value has its own getter and setter,
 * and none of them is checked.
 */
package com.galtavia.android.commonadapter.entities;

public class PayResult {

    private String chanAppVerSeq;
    /**
     * The amount is an int here, while IZHStoreKit.paymentWithMoney takes its money as a String.
     */
    private int goodsMoney;
    private String propId;
    private String serial;
    private int code;
    private int type;

    public String getChanAppVerSeq() {
        return chanAppVerSeq;
    }

    public void setChanAppVerSeq(String chanAppVerSeq) {
        this.chanAppVerSeq = chanAppVerSeq;
    }

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(int goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
