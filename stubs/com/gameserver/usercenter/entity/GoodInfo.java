// Stand-in for the user-center SDK (not served by any registry here): one prop of the goods list; chargeChoice
// names the billings to try ("1" own, "2" channel, comma-separated in order).
package com.gameserver.usercenter.entity;

import java.io.Serializable;

public class GoodInfo implements Serializable {

    private String propCode;
    private String propFee;
    private String propName;
    private String chargeChoice;

    public String getPropCode() {
        return propCode;
    }

    public void setPropCode(String propCode) {
        this.propCode = propCode;
    }

    public String getPropFee() {
        return propFee;
    }

    public void setPropFee(String propFee) {
        this.propFee = propFee;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getChargeChoice() {
        return chargeChoice;
    }

    public void setChargeChoice(String chargeChoice) {
        this.chargeChoice = chargeChoice;
    }
}
