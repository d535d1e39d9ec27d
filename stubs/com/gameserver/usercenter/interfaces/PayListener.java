// Stand-in for the user-center SDK (not served by any registry here).
package com.gameserver.usercenter.interfaces;

import com.gameserver.usercenter.entity.PayResultEntity;

public interface PayListener {

    void onPaySuccess(PayResultEntity payResultEntity);

    void onPayFailure(PayResultEntity payResultEntity);
}
