// Stand-in for the user-center SDK (not served by any registry here): its entry, with the third-party login,
// phone binding, agreement, exit and the own billing, which answers unpaid.
package com.gameserver.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gameserver.usercenter.entity.PayResultEntity;
import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.interfaces.BindTelephoneListener;
import com.gameserver.usercenter.interfaces.ICloseListener;
import com.gameserver.usercenter.interfaces.InitListener;
import com.gameserver.usercenter.interfaces.LoginListener;
import com.gameserver.usercenter.interfaces.PayListener;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;

public class ZHLogin {

    /** Billing stand-in: unpaid unless a test in this package sets it. */
    static boolean paid = false;

    public static void initialize(Context context, String authority, InitListener listener) {
        listener.OnInitFinished(1, PlatmInfo.chanAppVerSeq);
    }

    public static void doZHLogin(Activity context, int orientation, LoginListener listener) {
        Login.signInCached(context, listener);
    }

    /** Signs in and caches the channel's account; fails without its id or token. */
    public static void doThridLogin(Activity context, String trdId, String token, String nickname, String loginType,
                                    String avatar, String sex, String unionId, String extra, int age, String ts,
                                    LoginListener listener) {
        if (TextUtils.isEmpty(trdId) || TextUtils.isEmpty(token)) {
            listener.onFailure(Login.NO_ACCOUNT);
            return;
        }
        UserInfo user = new UserInfo();
        user.setUserId(loginType + "-" + trdId);
        user.setNickname(trdId);
        user.setToken(token);
        user.setLoginType(loginType);
        user.setTrdId(trdId);
        Login.signIn(context, user, listener);
    }

    public static void exitGame(Activity activity) {
        activity.finish();
    }

    /** Binds the device's own phone number to the cached account. */
    public static void doBindTelephone(Activity activity, BindTelephoneListener listener) {
        UserInfo user = (UserInfo) SharedPreferencesUtil.getObject(activity, Login.USER_KEY);
        String phone = null;
        try {
            phone = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            // no READ_PHONE_STATE: no number to bind
        }
        if (user == null || TextUtils.isEmpty(phone)) {
            listener.onBindFailure(Login.NO_ACCOUNT, user == null ? "not signed in" : "no phone number");
            return;
        }
        String phoneEnc = phone.replaceAll("(?<=.{3}).(?=.{4})", "*");
        user.setUserPhone(phone);
        user.setPhoneEnc(phoneEnc);
        SharedPreferencesUtil.saveObject(activity, Login.USER_KEY, user);
        listener.onBindSuccess(user.getUserId(), phone, phoneEnc);
    }

    public static void doZHShowAgreement(Activity activity, final ICloseListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("User agreement")
                .setMessage("The terms of use of this game's account.")
                .setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onClose();
                    }
                })
                .show();
    }

    public static void doPay(Activity activity, Bundle bundle, PayListener listener) {
        String type = String.valueOf(bundle.getInt("type"));
        if (paid) {
            listener.onPaySuccess(new PayResultEntity("1", type));
        } else {
            listener.onPayFailure(new PayResultEntity("-1", type));
        }
    }
}
