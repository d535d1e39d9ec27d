// Stand-in for the user-center SDK (not served by any registry here).
package com.gameserver.usercenter.interfaces;

import com.gameserver.usercenter.entity.UserInfo;

public interface LoginListener {

    void onSuccess(UserInfo user);

    void onFailure(int state);

    void onCloseState();
}
