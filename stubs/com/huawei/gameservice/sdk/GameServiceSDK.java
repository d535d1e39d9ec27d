// Stand-in for the Huawei game service SDK, which no registry here serves. It signs in the player
// that a game's run or test names, asks the game for its sign as the real SDK does, keeps the float
// window's state, and stands in for Huawei pay, answering unpaid.
package com.huawei.gameservice.sdk;

import android.app.Activity;
import android.util.Log;

import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.PayResult;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;

import java.util.HashMap;
import java.util.Map;

public class GameServiceSDK {

    private static final String TAG = "GameServiceSDK";

    /** The Huawei account signed in on this device; null for none. */
    public static String playerId;

    /** Billing stand-in: unpaid unless a test in this package sets it. */
    static boolean paid = false;

    private static String appId;
    private static String cpId;
    private static boolean floatWindowShown;

    public static void init(Activity activity, String appId, String cpId, String privateKey, GameEventHandler handler) {
        GameServiceSDK.appId = appId;
        GameServiceSDK.cpId = cpId;
        handler.onResult(new Result());
    }

    public static void checkUpdate(Activity activity, GameEventHandler handler) {
        handler.onResult(new Result());
    }

    public static void login(Activity activity, GameEventHandler handler, int gameType) {
        UserResult result = new UserResult();
        if (playerId == null) {
            result.rtnCode = 1;
        } else {
            String ts = String.valueOf(System.currentTimeMillis());
            result.gameAuthSign = handler.getGameSign(appId, cpId, ts);
            result.rtnCode = result.gameAuthSign == null ? 2 : 0;
            result.isAuth = 1;
            result.playerId = playerId;
            result.ts = ts;
        }
        handler.onResult(result);
    }

    public static void showFloatWindow(Activity activity) {
        setFloatWindow(true);
    }

    public static void hideFloatWindow(Activity activity) {
        setFloatWindow(false);
    }

    public static void destroy(Activity activity) {
        setFloatWindow(false);
        Log.i(TAG, "destroyed");
    }

    private static void setFloatWindow(boolean shown) {
        if (floatWindowShown != shown) {
            floatWindowShown = shown;
            Log.i(TAG, shown ? "float window shown" : "float window hidden");
        }
    }

    public static void startPay(Activity activity, Map<String, Object> params, GameEventHandler handler) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("returnCode", paid ? "0" : "30000");
        answer.put("errMsg", paid ? "success" : "unpaid: " + params.get("requestId"));
        handler.onResult(new PayResult(answer));
    }
}
