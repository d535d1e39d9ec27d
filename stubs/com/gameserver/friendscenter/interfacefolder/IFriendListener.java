// Stand-in for the user-center SDK's friend center (not served by any registry here).
package com.gameserver.friendscenter.interfacefolder;

import com.gameserver.friendscenter.entity.ZHFriendItemRes;

public interface IFriendListener {

    void onSuccess(ZHFriendItemRes ret, int count);

    void onFailure(int state, int count);
}
