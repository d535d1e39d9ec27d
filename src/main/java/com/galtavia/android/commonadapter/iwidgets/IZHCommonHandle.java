/*
 * Contract for the social and account features of a channel: profile edits, friends, contacts,
 * phone binding, the agreement and the friend centre. Each operation that has a result reports it
 * through the ICommonListener callback that matches its result type.
 */
package com.galtavia.android.commonadapter.iwidgets;

import android.app.Activity;

import com.galtavia.android.commonadapter.listeners.ICommonListener;

import java.util.List;

public interface IZHCommonHandle {

    void updateUserInfo(Activity context, String nickName, String sex, String age, String perSign, ICommonListener listener);

    void addFriendsByUserIdList(Activity context, List<String> userIdList, ICommonListener listener);

    void uploadAccessBook(Activity context, ICommonListener listener);

    /**
     * This one takes no listener and only shows a view.
     */
    void showAddressBook(Activity context);

    void bindPhone(Activity context, ICommonListener listener);

    /**
     * In HuaweiCommonHandle this only logs the invite code under the "FriendCenter" tag and never
     * calls the listener.
     */
    @Deprecated
    void addFriendByInviteNum(Activity context, String inviteNum, ICommonListener listener);

    void showAgreement(Activity context, ICommonListener listener);

    void showFriendCenterView(Activity context, ICommonListener listener);

    void gamePause(Activity context);
}
