/*
 * Test helpers that set up the game side before the adapter runs and record what the adapter
 * answers. start builds a Robolectric activity, writes Huawei meta-data signed with a key pair
 * made once per run, resets the static SDK settings and both billings to unpaid, and then calls
 * initSDK. Tests then call the adapter with an Answers listener and use idleUntil to run the main
 * looper until the listener's field they wait on is set.
 */
package com.galtavia.android.commonadapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.gameserver.usercenter.OwnPayForTests;
import com.gameserver.usercenter.PlatmInfo;
import com.galtavia.android.commonadapter.entities.PayResult;
import com.galtavia.android.commonadapter.entities.ZHBindPhoneRes;
import com.galtavia.android.commonadapter.entities.ZHInviteRes;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.entities.ZHModifyRes;
import com.galtavia.android.commonadapter.entities.ZHSDKInitialRes;
import com.galtavia.android.commonadapter.listeners.ICommonListener;
import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.HuaweiPayForTests;

import org.robolectric.Robolectric;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.function.BooleanSupplier;

/** What a game does before it calls the adapter, and a listener that keeps what the adapter answered. */
final class TestGame {

    /**
     * One 2048-bit RSA pair, made when the class loads and shared by every test of the run.
     */
    static final KeyPair KEYS = newKeys();

    private static KeyPair newKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            // A static initialiser cannot throw checked exceptions, so the exception is wrapped;
            // RSA is required on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** The Huawei meta-data of a game's manifest, ids with their one extra last character. */
    static void giveMetaData(Context context, String signKey) {
        Bundle metaData = new Bundle();
        metaData.putString("huawei.applicationid", "10086x");
        metaData.putString("huawei.cpid", "900x");
        metaData.putString("huawei.paymentid", "555x");
        metaData.putString("huawei.flowsigncode", signKey);
        metaData.putString("huawei.privatesigncode", signKey);
        // Robolectric's package info for this package is changed in place, so later reads of the
        // application's meta-data through the package manager return this bundle.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    static String privateKey() {
        // getEncoded gives the private key in PKCS#8; NO_WRAP keeps the Base64 on one line, which
        // is the form Rsa.sign decodes.
        return Base64.encodeToString(KEYS.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    /** A game's activity, started with the SDK initialised and a Huawei player "p1" signed in. */
    static Activity start() {
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        giveMetaData(activity, privateKey());
        // Static settings persist between tests, so each one is set here explicitly.
        GameServiceSDK.playerId = "p1";
        PlatmInfo.ShowChangeZHLogin = null;
        PlatmInfo.chanAppVerSeq = "7";
        // Both billings answer unpaid unless a test sets them paid.
        HuaweiPayForTests.setPaid(false);
        OwnPayForTests.setPaid(false);
        ZHOpenLoginManager.getInstance().setLogin(false);
        // The meta-data and settings are in place before initSDK is called; this listener's
        // answers are not read.
        ZHGMServerSDK.getInstance().initSDK(activity, new Answers());
        return activity;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, stopping early once done is true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads, such as the HTTP client's, time to post their
            // answers to the main looper before the next idle runs them.
            Thread.sleep(10);
        }
        // Fails the test with a message instead of letting the caller read a null answer.
        assertTrue("the adapter did not answer", done.getAsBoolean());
    }

    /**
     * Each callback keeps only its latest answer; a field stays null, or false, until its callback
     * runs.
     */
    static class Answers extends ICommonListener {
        ZHSDKInitialRes init;
        ZHLoginRes login;
        PayResult pay;
        ZHModifyRes modify;
        ZHInviteRes invite;
        /**
         * Boxed integers, so null means not called, which a 0 state or position could not show.
         */
        Integer upload;
        ZHBindPhoneRes bind;
        boolean agreementClosed;
        Integer closedAt;
        String share;

        @Override
        public void onInitFinished(ZHSDKInitialRes zhsdkInitialRes) {
            init = zhsdkInitialRes;
        }

        @Override
        public void onLoginFinished(ZHLoginRes zhLoginRes) {
            login = zhLoginRes;
        }

        @Override
        public void onPayFinished(PayResult payResult) {
            pay = payResult;
        }

        @Override
        public void onAlertUserInfoFinished(ZHModifyRes zhModifyRes) {
            modify = zhModifyRes;
        }

        @Override
        public void onAddFriendFinished(ZHInviteRes zhInviteRes) {
            invite = zhInviteRes;
        }

        @Override
        public void onUploadAccessBookFinished(int state) {
            upload = state;
        }

        @Override
        public void onPhoneBindFinished(ZHBindPhoneRes zhBindPhoneRes) {
            bind = zhBindPhoneRes;
        }

        @Override
        public void onShowAgreementClose() {
            agreementClosed = true;
        }

        @Override
        public void onClose(int position) {
            closedAt = position;
        }

        @Override
        public void onShareFinished(String result) {
            share = result;
        }
    }
}
