/*
 * Login contract that ZHOpenLoginManagerWrapper implements by delegating to a channel manager. It
 * covers guest, switch and integrated login, exit, and activity lifecycle forwarding.
 */
package com.galtavia.android.commonadapter.iwidgets;

import android.app.Activity;
import android.content.Intent;

import com.galtavia.android.commonadapter.listeners.ICommonListener;

public interface IZHOpenLoginManager {

    void guestLogin(ICommonListener listener);

    void switchAccount(Activity context, ICommonListener listener);

    void integratedLogin(Activity context, ICommonListener listener);

    void exitGame(Activity context);

    /**
     * lifeCycleType picks the phase, for example ErrorCode.LIFECYCLE_TYPE_RESUME or
     * LIFECYCLE_TYPE_PAUSE. The other three arguments are 0, 0 and null when no activity result is
     * involved.
     */
    void lifeCycle(Activity context, int lifeCycleType, int requestCode, int resultCode, Intent data);
}
