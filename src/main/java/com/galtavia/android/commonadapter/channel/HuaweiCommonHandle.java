/*
 * Implements the common-handle interface on top of the PersonCenter, FriendCenter and ZHLogin
 * components. Each method packs its arguments into a Bundle or calls a component directly, then
 * turns the component's callback into a ZH result object and passes it to the matching
 * ICommonListener method. Outcomes are encoded as numbers in those results: 1 and 0 for friend
 * adds and contact uploads, the server status for profile updates, and 1 or the component's error
 * code for phone binding. Each friend call builds its own FriendCenter, so no state carries over
 * between calls; only showFriendCenterView reads shared state, the screen orientation from
 * ZHGMServerSDK.
 */
package com.galtavia.android.commonadapter.channel;

import android.app.Activity;
import android.os.Bundle;

import com.gameserver.friendscenter.FriendCenter;
import com.gameserver.friendscenter.entity.ZHFriendItemRes;
import com.gameserver.friendscenter.interfacefolder.AddFriendsListener;
import com.gameserver.friendscenter.interfacefolder.IContactsListener;
import com.gameserver.friendscenter.interfacefolder.IFriendListener;
import com.gameserver.personalcenter.PersonCenter;
import com.gameserver.usercenter.ZHLogin;
import com.gameserver.usercenter.interfaces.BindTelephoneListener;
import com.gameserver.usercenter.interfaces.ICloseListener;
import com.galtavia.android.commonadapter.ZHGMServerSDK;
import com.galtavia.android.commonadapter.entities.ZHBindPhoneRes;
import com.galtavia.android.commonadapter.entities.ZHInviteRes;
import com.galtavia.android.commonadapter.entities.ZHModifyRes;
import com.galtavia.android.commonadapter.iwidgets.IZHCommonHandle;
import com.galtavia.android.commonadapter.listeners.ICommonListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiCommonHandle implements IZHCommonHandle {

    /**
     * 更新用户信息
     *
     * @param context
     * @param nickName                 用户的昵称
     * @param sex                      用户的性别
     * @param age                      用户的年龄
     * @param perSign                  用户的个性签名
     * @param listener
     */
    @Override
    public void updateUserInfo(final Activity context, String nickName, String sex, String age, String perSign, final ICommonListener listener) {
        // The response below is read back with these same four key names.
        Bundle bundle = new Bundle();
        bundle.putString("perSign", perSign);
        bundle.putString("nickname", nickName);
        bundle.putString("sex", sex);
        bundle.putString("age", age);

        PersonCenter personCenter = new PersonCenter();
        personCenter.alterUserInfo(context, bundle, new PersonCenter.ResultCallback() {
            @Override
            public void onSuccess(int status, String responseStr, Object obj) {
                ZHModifyRes modifyRes = new ZHModifyRes();
                try {
                    // The result is filled from the server's reply rather than from the arguments,
                    // so it shows what the server returned.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // status and age are read with get and String.valueOf, so either a JSON number
                    // or a JSON string works; for example, status 200 and "200" both give code
                    // 200.
                    modifyRes.setCode(Integer.parseInt(String.valueOf(jsonObject.get("status"))));
                    modifyRes.setNickName(jsonObject.getString("nickname"));
                    modifyRes.setSex(jsonObject.getString("sex"));
                    modifyRes.setAge(String.valueOf(jsonObject.get("age")));
                    modifyRes.setPerSign(jsonObject.getString("perSign"));
                } catch (JSONException e) {
                    // A JSONException stops filling at the first bad or missing key. Fields set
                    // before it keep their values, the rest stay at their defaults, and the
                    // partial result is still delivered below.
                    e.printStackTrace();
                }

                listener.onAlertUserInfoFinished(modifyRes);
            }

            @Override
            public void onFailure(int status, String responseStr, Object obj) {
                ZHModifyRes modifyRes = new ZHModifyRes();

                // On failure only the status code is set; nickname, sex, age and signature are
                // left unset.
                modifyRes.setCode(status);

                listener.onAlertUserInfoFinished(modifyRes);
            }
        });
    }

    /**
     * 添加好友的功能
     *
     * @param context
     * @param userIdList               用户的Id集合
     * @param listener
     */
    @Override
    public void addFriendsByUserIdList(Activity context, final List<String> userIdList, final ICommonListener listener) {
        Bundle bundle = new Bundle();
        // userIdList must actually be an ArrayList, because putStringArrayList takes one; any
        // other List implementation throws ClassCastException at this cast.
        bundle.putStringArrayList("ids", (ArrayList<String>) userIdList);
        bundle.putString("type", "1");
        FriendCenter friendCenter = new FriendCenter(context);
        friendCenter.doAddORDelFriends(context, bundle, new IFriendListener() {

            public void onSuccess(ZHFriendItemRes ret, int count) {

                ZHInviteRes zhInviteRes = new ZHInviteRes();
                // Code 1 with status "1" marks success; count is the number reported by the friend
                // center, turned into a string.
                zhInviteRes.setCode(1);
                zhInviteRes.setCount(String.valueOf(count));
                zhInviteRes.setStatus("1");

                listener.onAddFriendFinished(zhInviteRes);
            }

            public void onFailure(int state, int count) {

                ZHInviteRes zhInviteRes = new ZHInviteRes();
                // Failure uses code 0 and carries the friend center's state number in status, so
                // callers can tell one kind of failure from another.
                zhInviteRes.setCode(0);
                zhInviteRes.setCount(String.valueOf(count));
                zhInviteRes.setStatus(String.valueOf(state));

                listener.onAddFriendFinished(zhInviteRes);
            }

        });
    }

    /**
     * 上传通讯录
     *
     * @param context
     * @param listener
     */
    @Override
    public void uploadAccessBook(Activity context, final ICommonListener listener) {
        FriendCenter friendCenter = new FriendCenter(context);
        friendCenter.doUploadContacts(new IContactsListener() {

            @Override
            public void onSuccess() {
                // The listener receives only 1 for success or 0 for failure, with no count or
                // detail.
                listener.onUploadAccessBookFinished(1);
            }

            @Override
            public void onFailure() {
                listener.onUploadAccessBookFinished(0);
            }
        });
    }

    /**
     * 显示通讯录中好友的功能
     *
     * @param context
     */
    @Override
    public void showAddressBook(Activity context) {
        FriendCenter friendCenter = new FriendCenter(context);
        friendCenter.doShowContactsView(context);
    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param listener
     */
    @Override
    public void bindPhone(Activity context, final ICommonListener listener) {
        ZHLogin.doBindTelephone(context, new BindTelephoneListener() {
            @Override
            public void onBindSuccess(String userId, String telephone, String phoneEnc) {
                ZHBindPhoneRes zhBindPhoneRes = new ZHBindPhoneRes();
                // Success always uses code 1, while the failure branch below passes the
                // component's own error code instead.
                zhBindPhoneRes.setCode(1);
                zhBindPhoneRes.setPhone(telephone);
                zhBindPhoneRes.setPhoneEnc(phoneEnc);
                zhBindPhoneRes.setUserId(userId);

                listener.onPhoneBindFinished(zhBindPhoneRes);
            }

            @Override
            public void onBindFailure(int errorCode, String msg) {
                ZHBindPhoneRes zhBindPhoneRes = new ZHBindPhoneRes();
                zhBindPhoneRes.setCode(errorCode);
                zhBindPhoneRes.setUserId(msg);

                listener.onPhoneBindFinished(zhBindPhoneRes);
            }

        });
    }

    /**
     * 通过邀请码绑定好友
     *
     * @param context
     * @param inviteNum                邀请码
     * @param listener
     */
    @Deprecated
    @Override
    public void addFriendByInviteNum(Activity context, String inviteNum, ICommonListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("inviteCode", inviteNum);

        FriendCenter friendCenter = new FriendCenter(context);
        friendCenter.doAddFriendByCode(context, bundle, new IFriendListener() {

            public void onSuccess(ZHFriendItemRes ret, int count) {

            }

            public void onFailure(int state, int count) {
            }

        });
    }

    /**
     * 显示用户协议
     *
     * @param context
     * @param listener
     */
    @Override
    public void showAgreement(Activity context, final ICommonListener listener) {
        ZHLogin.doZHShowAgreement(context, new ICloseListener() {
            @Override
            public void onClose() {
                // The listener learns only that the agreement view closed; no accept or decline
                // choice is passed along.
                listener.onShowAgreementClose();
            }
        });
    }

    /**
     * 显示好友的管理中心功能
     *
     * @param context
     * @param listener
     */
    @Override
    public void showFriendCenterView(Activity context, final ICommonListener listener) {
        FriendCenter friendCenter = new FriendCenter(context);

        // Landscape gives position 0 and portrait gives 1, read from ZHGMServerSDK each time the
        // view is opened.
        int position;
        if (ZHGMServerSDK.getInstance().isLandScape()) {
            position = 0;
        } else {
            position = 1;
        }

        friendCenter.doShowAddNewFriendView(position, new AddFriendsListener() {
            @Override
            public void close(int position) {
                // Forwards the position reported by the view when it closes; this parameter
                // shadows the local position chosen above, so the value may differ from the one
                // passed in.
                listener.onClose(position);
            }
        });
    }


    @Override
    public void gamePause(Activity context) {

    }
}
