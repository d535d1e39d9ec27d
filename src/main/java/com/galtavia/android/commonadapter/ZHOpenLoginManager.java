/*
 * Holds one process-wide login state (the logged-in flag, token, open id, and the app user's id
 * and name) and routes login calls to ZHOpenLoginManagerWrapper. When ZHGMServerSDK reports
 * offline mode, presentLoginInterface rebuilds a login result from the user stored in shared
 * preferences; otherwise it runs the wrapper's integrated login. switchAccountLogin refuses to run
 * offline and otherwise runs the wrapper's account switch. Both online paths call the caller's
 * listener first, and only then copy the user id and nickname and update the flag, so a listener
 * that reads this manager during its callback still sees the previous values.
 */
package com.galtavia.android.commonadapter;

import android.app.Activity;
import android.content.Intent;

import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;
import com.galtavia.android.commonadapter.config.ErrorCode;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.listeners.ICommonListener;
import com.galtavia.android.commonadapter.utils.ToastUtil;
import com.galtavia.android.commonadapter.utils.UserInfoUtil;
import com.galtavia.android.commonadapter.widgets.ZHOpenLoginManagerWrapper;

public class ZHOpenLoginManager {

    /**
     * Created lazily by getInstance; every caller shares this one object and its fields.
     */
    private static ZHOpenLoginManager instance;

    /**
     * Becomes true only through a LOGIN_SUCCESS result on the online login or switch paths, or
     * through setLogin; the offline path never changes it.
     */
    private boolean isLogin = false;

    private String accessToken;
    private String openId;
    private String appUserId;
    private String appUserName;

    private ZHOpenLoginManager() {
    }

    /**
     * 是否登陆成功
     *
     * @return true or false
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }


    /**
     * 获得单例类
     *
     * @return
     */
    public static ZHOpenLoginManager getInstance() {
        if (instance == null) {
            instance = new ZHOpenLoginManager();
        }

        return instance;
    }

    /**
     * 游客登录
     *
     * @param listener
     */
    public void guesterLogin(ICommonListener listener) {
        // Goes straight to the wrapper; unlike the other login paths, nothing here updates the
        // stored user or the login flag.
        ZHOpenLoginManagerWrapper.getInstance().guestLogin(listener);
    }

    /**
     * 显示登录界面
     */
    public void presentLoginInterface(final Activity context, final ICommonListener listener) {

        // 如果用户在离线状态下,则直接登录
        if (ZHGMServerSDK.getInstance().isOffLine()) {
            // Reads whatever object was saved under the "UserInfo" key; when it is null, the id
            // and name below keep their earlier values.
            UserInfo userInfo = (UserInfo) SharedPreferencesUtil.getObject(context, "UserInfo");

            ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(userInfo, true);
            if(userInfo != null) {
                getInstance().setAppUserId(userInfo.getUserId());
                getInstance().setAppUserName(userInfo.getNickname());
            }

            // Offline, the listener gets the rebuilt result at once, with no login screen and no
            // close callback, and isLogin is left as it was.
            listener.onLoginFinished(loginRes);
        } else {
            ZHOpenLoginManagerWrapper.getInstance().integratedLogin(context, new ICommonListener() {
                @Override
                public void onLoginFinished(ZHLoginRes zhLoginRes) {
                    // The caller is notified before the id, name and flag below are updated.
                    listener.onLoginFinished(zhLoginRes);

                    if (zhLoginRes.getUserInfo() != null) {
                        ZHOpenLoginManager.getInstance().setAppUserId(zhLoginRes.getUserInfo().getUserId());
                        ZHOpenLoginManager.getInstance().setAppUserName(zhLoginRes.getUserInfo().getNickName());
                    }

                    // Only LOGIN_SUCCESS counts as logged in; any other code clears the flag.
                    if (zhLoginRes.getCode() == ErrorCode.LOGIN_SUCCESS) {
                        isLogin = true;
                    } else {
                        isLogin = false;
                    }
                }

                @Override
                public void onCloseState() {
                    listener.onCloseState();
                }
            });
        }
    }

    /**
     * 切换账户
     *
     * @param context
     * @param listener
     */
    public void switchAccountLogin(final Activity context, final ICommonListener listener) {

        // 如果用户在离线状态下,则提示不能离线切换
        if (ZHGMServerSDK.getInstance().isOffLine()) {
            // The listener is never called on this branch, so a caller waiting on it gets no
            // result while offline.
            ToastUtil.showLong(context, "离线模式无法切换账号");
        } else {

            ZHOpenLoginManagerWrapper.getInstance().switchAccount(context, new ICommonListener() {
                @Override
                public void onLoginFinished(ZHLoginRes zhLoginRes) {
                    listener.onLoginFinished(zhLoginRes);

                    if (zhLoginRes.getUserInfo() != null) {
                        // Only a non-null user overwrites the stored id and name; a result without
                        // one keeps the previous account's values.
                        ZHOpenLoginManager.getInstance().setAppUserId(zhLoginRes.getUserInfo().getUserId());
                        ZHOpenLoginManager.getInstance().setAppUserName(zhLoginRes.getUserInfo().getNickName());
                    }

                    // A code other than LOGIN_SUCCESS leaves isLogin as it was, so a failed or
                    // cancelled switch keeps the earlier flag.
                    if (zhLoginRes.getCode() == ErrorCode.LOGIN_SUCCESS) {
                        isLogin = true;
                    }
                }

                @Override
                public void onCloseState() {
                    listener.onCloseState();
                }
            });
        }
    }

    /**
     * 退出游戏 UI
     */
    public void exitGame(final Activity context) {

        ZHOpenLoginManagerWrapper.getInstance().exitGame(context);

    }

    /**
     * 生命周期回调
     *
     * @param context    所需要的context
     * @param type       具体的生命周期类型
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void lifeCycle(Activity context, int type, int requestCode, int resultCode, Intent data) {

        // Type, request code, result code and intent are forwarded unchanged; this manager keeps
        // no lifecycle state of its own.
        ZHOpenLoginManagerWrapper.getInstance().lifeCycle(context, type, requestCode, resultCode, data);
    }
}
