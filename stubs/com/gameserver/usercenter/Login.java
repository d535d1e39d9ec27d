// Stand-in for the user-center SDK (not served by any registry here): its sign-in service, whose one account
// store is the account cached as "UserInfo". The own login screens are not drawn: a screen that would
// let the player sign in signs in the cached account, and fails when there is none.
package com.gameserver.usercenter;

import android.app.Activity;
import android.content.Context;

import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.interfaces.LoginListener;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;

import java.util.UUID;

public class Login {

    static final String USER_KEY = "UserInfo";
    /** The state a failed login answers with. */
    static final int NO_ACCOUNT = -1;

    public static void doQiuckLogin(Activity context, int orientation, LoginListener listener) {
        signInCached(context, listener);
    }

    public static void doDisplayLogin(Activity context, int orientation, LoginListener listener) {
        signInCached(context, listener);
    }

    public static void doChangeLogin(Activity context, int orientation, LoginListener listener) {
        signInCached(context, listener);
    }

    /** Makes a new guest account, caches it and signs it in. */
    public static void doGuestLogin(Activity context, int orientation, LoginListener listener) {
        UserInfo guest = new UserInfo();
        guest.setUserId("guest-" + UUID.randomUUID());
        guest.setNickname("guest");
        guest.setToken(UUID.randomUUID().toString());
        signIn(context, guest, listener);
    }

    static void signInCached(Context context, LoginListener listener) {
        UserInfo user = (UserInfo) SharedPreferencesUtil.getObject(context, USER_KEY);
        if (user == null) {
            listener.onFailure(NO_ACCOUNT);
        } else {
            listener.onSuccess(user);
        }
    }

    static void signIn(Context context, UserInfo user, LoginListener listener) {
        SharedPreferencesUtil.saveObject(context, USER_KEY, user);
        listener.onSuccess(user);
    }
}
