/*
 * Robolectric tests for adapter initialisation and for each login path: the Huawei third-party
 * login, the guest and cached-account fallbacks, account switching, exit, lifecycle forwarding,
 * game signing and login-result packaging. Login helpers wait until a fresh answer arrives. Static
 * fields on GameServiceSDK and PlatmInfo, plus the cached UserInfo, choose the path that each test
 * takes.
 */
package com.galtavia.android.commonadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.gameserver.usercenter.PlatmInfo;
import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;
import com.galtavia.android.commonadapter.channel.uitls.GameSignUtils;
import com.galtavia.android.commonadapter.config.ErrorCode;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.utils.UserInfoUtil;
import com.huawei.gameservice.sdk.GameServiceSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Activity activity;
    private final TestGame.Answers answers = new TestGame.Answers();

    @Before
    public void startGame() {
        activity = TestGame.start();
    }

    /**
     * answers.login is cleared first so that idleUntil waits for this call's answer rather than
     * one from an earlier call.
     */
    private ZHLoginRes login() throws InterruptedException {
        answers.login = null;
        ZHOpenLoginManager.getInstance().presentLoginInterface(activity, answers);
        TestGame.idleUntil(() -> answers.login != null);
        return answers.login;
    }

    /**
     * Reset for the same reason as in login().
     */
    private ZHLoginRes switchAccount() throws InterruptedException {
        answers.login = null;
        ZHOpenLoginManager.getInstance().switchAccountLogin(activity, answers);
        TestGame.idleUntil(() -> answers.login != null);
        return answers.login;
    }

    /**
     * A cached account is what the fallback login takes instead of creating a guest.
     */
    private void cacheAccount(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setNickname("cached");
        SharedPreferencesUtil.saveObject(activity, "UserInfo", user);
    }

    /**
     * initSDK reports success and online, passes through the chanAppVerSeq "7" from the setup, and
     * leaves ZHGMServerSDK's own offline flag false.
     */
    @Test
    public void initSDKReportsOnlineWithTheChannelVersion() {
        ZHGMServerSDK.getInstance().initSDK(activity, answers);

        assertEquals(ErrorCode.SDK_INIT_SUCCESS, answers.init.getCode());
        assertFalse(answers.init.isOffLine());
        assertEquals("7", answers.init.getChanAppVerSeq());
        assertFalse(ZHGMServerSDK.getInstance().isOffLine());
    }

    /**
     * The app user id joins the login type and the open id: "12" and "p1" give "12-p1". The SDK
     * type becomes THIRD.
     */
    @Test
    public void huaweiPlayerLogsInThroughTheThirdPartyLogin() throws Exception {
        ZHLoginRes res = login();

        assertEquals(ErrorCode.LOGIN_SUCCESS, res.getCode());
        assertEquals("12", res.getLoginType());
        ZHOpenLoginManager manager = ZHOpenLoginManager.getInstance();
        assertTrue(manager.isLogin());
        assertEquals("12-p1", manager.getAppUserId());
        assertEquals("p1", manager.getOpenId());
        assertEquals(ErrorCode.NOW_SDK_TYPE_THIRD, ZHGMServerSDK.getInstance().getNowSdkType());
        assertEquals(res.getUserInfo().getToken(), manager.getAccessToken());
    }

    /**
     * With no Huawei player the login falls back to the own SDK and ends as a new guest whose id
     * starts with "guest-".
     */
    @Test
    public void withoutHuaweiPlayerTheFallbackEndsInANewGuest() throws Exception {
        GameServiceSDK.playerId = null;

        assertEquals(ErrorCode.LOGIN_SUCCESS, login().getCode());
        assertTrue(ZHOpenLoginManager.getInstance().getAppUserId().startsWith("guest-"));
        assertEquals(ErrorCode.NOW_SDK_TYPE_ZHRT, ZHGMServerSDK.getInstance().getNowSdkType());
    }

    /**
     * When an account is cached, the fallback logs into it instead of creating a guest.
     */
    @Test
    public void quickLoginTakesTheCachedAccount() throws Exception {
        GameServiceSDK.playerId = null;
        cacheAccount("u-cached");

        login();
        assertEquals("u-cached", ZHOpenLoginManager.getInstance().getAppUserId());
    }

    /**
     * The first login succeeds. Then the cache is cleared and the own SDK is forced, so the second
     * login answers -1 and the login flag is cleared.
     */
    @Test
    public void failedOwnLoginClearsTheLoginFlag() throws Exception {
        login();
        SharedPreferencesUtil.saveObject(activity, "UserInfo", null);
        PlatmInfo.ShowChangeZHLogin = ErrorCode.USE_ZHRT_SDK;

        assertEquals(-1, login().getCode());
        assertFalse(ZHOpenLoginManager.getInstance().isLogin());
    }

    /**
     * Switching prefers the Huawei account even when a cached account exists.
     */
    @Test
    public void switchAccountThroughHuaweiLogsInTheChannelAccount() throws Exception {
        cacheAccount("u-cached");

        assertEquals(ErrorCode.LOGIN_SUCCESS, switchAccount().getCode());
        assertEquals("12-p1", ZHOpenLoginManager.getInstance().getAppUserId());
        assertTrue(ZHOpenLoginManager.getInstance().isLogin());
    }

    /**
     * Both failed switches answer -1 without falling back to another path, and the flag set by the
     * earlier login stays true.
     */
    @Test
    public void failedSwitchIsReportedWithoutFallbackAndKeepsTheLoginFlag() throws Exception {
        login();
        GameServiceSDK.playerId = "";

        assertEquals(-1, switchAccount().getCode());
        assertTrue(ZHOpenLoginManager.getInstance().isLogin());

        PlatmInfo.ShowChangeZHLogin = ErrorCode.USE_ZHRT_SDK;
        SharedPreferencesUtil.saveObject(activity, "UserInfo", null);
        assertEquals(-1, switchAccount().getCode());
        assertTrue(ZHOpenLoginManager.getInstance().isLogin());
    }

    /**
     * The looper is idled so that a posted callback would have arrived; answers.login staying null
     * shows that none was sent.
     */
    @Test
    public void guestLoginAnswersNothingOnThisChannel() {
        ZHOpenLoginManager.getInstance().guesterLogin(answers);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(answers.login);
    }

    @Test
    public void exitGameFinishesTheActivity() {
        ZHOpenLoginManager.getInstance().exitGame(activity);

        assertTrue(activity.isFinishing());
    }

    /**
     * Five phase types are sent but only three messages are logged, so two of the types log
     * nothing under this tag.
     */
    @Test
    public void lifeCycleShowsHidesAndDestroysTheFloatWindow() {
        ShadowLog.clear();
        for (int type : new int[]{0, 1, 3, 2, 4}) {
            ZHOpenLoginManager.getInstance().lifeCycle(activity, type, 0, 0, null);
        }

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameServiceSDK")) {
            messages.add(item.msg);
        }
        assertEquals(List.of("float window shown", "float window hidden", "destroyed"), messages);
    }

    /**
     * The signature covers "10086", "900" and "1700000000" joined without separators,
     * "100869001700000000", and it verifies with the test key pair's public key. Replacing the
     * meta-data with an invalid key makes createGameSign return null.
     */
    @Test
    public void gameSignVerifiesWithThePublicKeyAndIsNullForABadKey() throws Exception {
        String sign = GameSignUtils.createGameSign(activity, "10086", "900", "1700000000");

        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(TestGame.KEYS.getPublic());
        verifier.update("100869001700000000".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));

        TestGame.giveMetaData(activity, "not a key");
        assertNull(GameSignUtils.createGameSign(activity, "10086", "900", "1700000000"));
    }

    /**
     * The second argument, true, ends up as the offLine flag of the copied login info.
     */
    @Test
    public void packageZhLoginResCopiesTheAccountAndMarksOffline() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setNickname("nick");
        user.setLoginType("12");

        ZHLoginRes res = UserInfoUtil.packageZhLoginRes(user, true);
        assertEquals(ErrorCode.LOGIN_SUCCESS, res.getCode());
        assertEquals("12", res.getLoginType());
        assertEquals("u1", res.getUserInfo().getUserId());
        assertEquals("nick", res.getUserInfo().getNickName());
        assertTrue(res.getUserInfo().isOffLine());
    }
}
