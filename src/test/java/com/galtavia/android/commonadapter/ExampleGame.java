/*
 * End-to-end run of ExampleGameActivity under Robolectric. It sets the meta-data, a Huawei player
 * and static platform values, then builds the activity so that its onCreate initialises the
 * adapter and logs in. Finally it checks that the login manager ended up logged in.
 */
package com.galtavia.android.commonadapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gameserver.usercenter.PlatmInfo;
import com.huawei.gameservice.sdk.GameServiceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric plays the device: the game's meta-data and a signed-in Huawei player, then the game. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() {
        // The signing key goes into the application's meta-data, where the adapter reads it.
        TestGame.giveMetaData(RuntimeEnvironment.getApplication(), TestGame.privateKey());
        // A non-empty player id makes the Huawei third-party login succeed.
        GameServiceSDK.playerId = "huawei-player-1";
        // Cleared, unlike LoginTest's failure cases, which set it to ErrorCode.USE_ZHRT_SDK.
        PlatmInfo.ShowChangeZHLogin = null;
        // The version that the init result reports as chanAppVerSeq.
        PlatmInfo.chanAppVerSeq = "7";
        // The manager is a process-wide singleton, so a login flag left over from an earlier test
        // would make the final assertion pass without this run logging in.
        ZHOpenLoginManager.getInstance().setLogin(false);

        // setup drives onCreate, onStart and onResume, which starts init and login and forwards
        // the resume phase.
        Robolectric.buildActivity(ExampleGameActivity.class).setup();
        // Runs the work posted to the main looper so that the login callback has finished before
        // the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        ZHOpenLoginManager manager = ZHOpenLoginManager.getInstance();
        System.out.println("adapter: isLogin " + manager.isLogin() + ", appUserId " + manager.getAppUserId()
                + ", openId " + manager.getOpenId());
        assertTrue(manager.isLogin());
    }
}
