// Stand-in for the user-center SDK (not served by any registry here): the profile service, which keeps the
// profile in the cached account and answers with the fields it was given.
package com.gameserver.personalcenter;

import android.app.Activity;
import android.os.Bundle;

import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCenter {

    public interface ResultCallback {

        void onSuccess(int status, String responseStr, Object obj);

        void onFailure(int status, String responseStr, Object obj);
    }

    public void alterUserInfo(Activity activity, Bundle bundle, ResultCallback callback) {
        UserInfo user = (UserInfo) SharedPreferencesUtil.getObject(activity, "UserInfo");
        if (user == null) {
            callback.onFailure(-1, "not signed in", null);
            return;
        }
        if (bundle.getString("nickname") != null) {
            user.setNickname(bundle.getString("nickname"));
        }
        if (bundle.getString("sex") != null) {
            user.setSex(bundle.getString("sex"));
        }
        SharedPreferencesUtil.saveObject(activity, "UserInfo", user);
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", 1);
            // a value not given is left out of the answer
            for (String key : new String[]{"nickname", "sex", "age", "perSign"}) {
                answer.put(key, bundle.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onSuccess(1, answer.toString(), null);
    }
}
