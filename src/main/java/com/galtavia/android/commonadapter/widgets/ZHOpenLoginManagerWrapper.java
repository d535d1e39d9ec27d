/*
 * Singleton that passes every IZHOpenLoginManager call, with unchanged arguments, to one channel
 * login manager. It keeps no state of its own apart from that manager, so the channel's behaviour,
 * including which callbacks fire, is entirely the channel's.
 */
package com.galtavia.android.commonadapter.widgets;

import android.app.Activity;
import android.content.Intent;

import com.galtavia.android.commonadapter.channel.HuaweiOpenLoginManager;
import com.galtavia.android.commonadapter.iwidgets.IZHOpenLoginManager;
import com.galtavia.android.commonadapter.listeners.ICommonListener;

/**
 * Hands each login call to the channel's login manager.
 */
public class ZHOpenLoginManagerWrapper implements IZHOpenLoginManager {

    /**
     * Created on the first getInstance call and reused after that; there is no locking.
     */
    private static ZHOpenLoginManagerWrapper instance;

    /**
     * Fixed when the wrapper is constructed, so every call in the process goes to this same
     * HuaweiOpenLoginManager.
     */
    private final IZHOpenLoginManager channelManager = new HuaweiOpenLoginManager();

    private ZHOpenLoginManagerWrapper() {
    }

    public static ZHOpenLoginManagerWrapper getInstance() {
        if (instance == null) {
            instance = new ZHOpenLoginManagerWrapper();
        }
        return instance;
    }

    @Override
    public void guestLogin(ICommonListener listener) {
        channelManager.guestLogin(listener);
    }

    @Override
    public void switchAccount(Activity context, ICommonListener listener) {
        channelManager.switchAccount(context, listener);
    }

    @Override
    public void integratedLogin(Activity context, ICommonListener listener) {
        channelManager.integratedLogin(context, listener);
    }

    @Override
    public void exitGame(Activity context) {
        channelManager.exitGame(context);
    }

    @Override
    public void lifeCycle(Activity context, int lifeCycleType, int requestCode, int resultCode, Intent data) {
        // How each lifeCycleType is handled is decided by the channel manager alone.
        channelManager.lifeCycle(context, lifeCycleType, requestCode, resultCode, data);
    }
}
