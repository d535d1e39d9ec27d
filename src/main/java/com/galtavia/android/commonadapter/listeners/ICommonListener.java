/*
 * Base class that every adapter call reports through. Each operation calls the method that matches
 * its result type, so one subclass, such as the tests' Answers, can collect several kinds of
 * result.
 */
package com.galtavia.android.commonadapter.listeners;

import com.galtavia.android.commonadapter.entities.PayResult;
import com.galtavia.android.commonadapter.entities.ZHBindPhoneRes;
import com.galtavia.android.commonadapter.entities.ZHInviteRes;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.entities.ZHModifyRes;
import com.galtavia.android.commonadapter.entities.ZHSDKInitialRes;

/**
 * The game's callbacks; each is empty, so a caller overrides only those it waits for.
 */
public abstract class ICommonListener {

    /**
     * ZHGMServerSDK wraps this callback so that it can store the offline flag before the game's
     * own override runs.
     */
    public void onInitFinished(ZHSDKInitialRes zhsdkInitialRes) {
    }

    public void onLoginFinished(ZHLoginRes zhLoginRes) {
    }

    public void onCloseState() {
    }

    public void onPayFinished(PayResult payResult) {
    }

    public void onAlertUserInfoFinished(ZHModifyRes zhModifyRes) {
    }

    public void onAddFriendFinished(ZHInviteRes zhInviteRes) {
    }

    /**
     * HuaweiCommonHandle passes 1 when an account is signed in and 0 otherwise.
     */
    public void onUploadAccessBookFinished(int state) {
    }

    public void onPhoneBindFinished(ZHBindPhoneRes zhBindPhoneRes) {
    }

    /**
     * Called after the agreement dialog is dismissed.
     */
    public void onShowAgreementClose() {
    }

    /**
     * The friend centre passes 1 when it is closed in portrait and 0 in landscape.
     */
    public void onClose(int position) {
    }

    /**
     * This carries error text as well as success text, for example "QQ: nothing to share".
     */
    public void onShareFinished(String result) {
    }

    public void onShareCancel() {
    }
}
