// Stand-in for the user-center SDK (not served by any registry here): the own billing's answer.
package com.gameserver.usercenter.entity;

public class PayResultEntity {

    private final String state;
    private final String type;

    public PayResultEntity(String state, String type) {
        this.state = state;
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }
}
