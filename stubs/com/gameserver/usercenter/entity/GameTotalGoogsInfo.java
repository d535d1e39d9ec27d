// Stand-in for the user-center SDK (not served by any registry here): the game's goods list, cached as "GAMEGOOGINFO".
package com.gameserver.usercenter.entity;

import java.io.Serializable;
import java.util.List;

public class GameTotalGoogsInfo implements Serializable {

    private List<GoodInfo> goodList;

    public List<GoodInfo> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodInfo> goodList) {
        this.goodList = goodList;
    }
}
