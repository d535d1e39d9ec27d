/*
 * Minimal game activity used by ExampleGame. It starts the adapter in onCreate, opens the login
 * once initialisation answers, and forwards resume and pause to the login manager's lifeCycle.
 */
package com.galtavia.android.commonadapter;

import android.app.Activity;
import android.os.Bundle;

import com.galtavia.android.commonadapter.config.ErrorCode;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.entities.ZHSDKInitialRes;
import com.galtavia.android.commonadapter.listeners.ICommonListener;

/** A game's part, and no more: initialise the adapter, log in, and forward resume and pause. */
public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is opened only inside onInitFinished, so it never starts before the SDK has
        // reported its initialisation.
        ZHGMServerSDK.getInstance().initSDK(this, new ICommonListener() {
            @Override
            public void onInitFinished(ZHSDKInitialRes res) {
                System.out.println("init: code " + res.getCode() + ", offLine " + res.isOffLine()
                        + ", chanAppVerSeq " + res.getChanAppVerSeq());
                ZHOpenLoginManager.getInstance().presentLoginInterface(ExampleGameActivity.this, new ICommonListener() {
                    @Override
                    public void onLoginFinished(ZHLoginRes res) {
                        System.out.println("login: code " + res.getCode() + ", userId " + res.getUserInfo().getUserId()
                                + ", loginType " + res.getLoginType());
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No activity result is involved, so the request code, result code and Intent are 0, 0 and
        // null.
        ZHOpenLoginManager.getInstance().lifeCycle(this, ErrorCode.LIFECYCLE_TYPE_RESUME, 0, 0, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same forwarding as onResume, but with the pause phase.
        ZHOpenLoginManager.getInstance().lifeCycle(this, ErrorCode.LIFECYCLE_TYPE_PAUSE, 0, 0, null);
    }
}
