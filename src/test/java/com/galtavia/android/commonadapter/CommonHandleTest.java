/*
 * Robolectric tests for HuaweiCommonHandle and HuaweiSharedHandle. Each test starts a fresh game
 * activity and calls a handle method with a shared Answers listener. It then checks the last
 * result that listener received, or the dialog or log the call produced. Whether a UserInfo is
 * cached decides between the signed-in and not-signed-in branches.
 */
package com.galtavia.android.commonadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;
import com.galtavia.android.commonadapter.channel.HuaweiCommonHandle;
import com.galtavia.android.commonadapter.channel.HuaweiSharedHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonHandleTest {

    /**
     * JUnit creates a new test instance for each test method, so the handle and answers never
     * carry results from one test into another.
     */
    private final HuaweiCommonHandle handle = new HuaweiCommonHandle();
    private final TestGame.Answers answers = new TestGame.Answers();
    private Activity activity;

    @Before
    public void startGame() {
        activity = TestGame.start();
    }

    /**
     * Caching a UserInfo under the "UserInfo" key counts as a signed-in account for the handle.
     * Tests that skip this step exercise the failure branches.
     */
    private void signIn() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        SharedPreferencesUtil.saveObject(activity, "UserInfo", user);
    }

    /**
     * Dialog.dismiss posts its dismiss message to the main looper. Idling the looper delivers it,
     * so the close callbacks have reached answers before the test asserts.
     */
    private static void closeLatestDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * When signed in, code is 1 and each field comes back exactly as it was sent.
     */
    @Test
    public void updateUserInfoParsesTheProfileAnswer() {
        signIn();
        handle.updateUserInfo(activity, "nick", "1", "20", "hello", answers);

        assertEquals(1, answers.modify.getCode());
        assertEquals("nick", answers.modify.getNickName());
        assertEquals("1", answers.modify.getSex());
        assertEquals("20", answers.modify.getAge());
        assertEquals("hello", answers.modify.getPerSign());
    }

    /**
     * A null sex leaves age null while the earlier nickName survives and the code stays 1.
     */
    @Test
    public void updateUserInfoKeepsWhatWasParsedBeforeAMissingKey() {
        signIn();
        handle.updateUserInfo(activity, "nick", null, "20", "hello", answers);

        assertEquals(1, answers.modify.getCode());
        assertEquals("nick", answers.modify.getNickName());
        assertNull(answers.modify.getAge());
    }

    /**
     * Without signIn the code is -1 and no field is filled.
     */
    @Test
    public void updateUserInfoWithoutAccountAnswersTheFailureCode() {
        handle.updateUserInfo(activity, "nick", "1", "20", "hello", answers);

        assertEquals(-1, answers.modify.getCode());
        assertNull(answers.modify.getNickName());
    }

    /**
     * The same answers object is reused, so the second call overwrites the first result. Two ids
     * give count "2" and status "1"; an empty list gives code 0 and status "-1".
     */
    @Test
    public void addFriendsReportsTheCountOrTheFailureState() {
        handle.addFriendsByUserIdList(activity, new ArrayList<>(List.of("a", "b")), answers);
        assertEquals(1, answers.invite.getCode());
        assertEquals("2", answers.invite.getCount());
        assertEquals("1", answers.invite.getStatus());

        handle.addFriendsByUserIdList(activity, new ArrayList<>(), answers);
        assertEquals(0, answers.invite.getCode());
        assertEquals("-1", answers.invite.getStatus());
    }

    /**
     * The order matters: the first call runs before signIn and answers 0, and the second runs
     * after it and answers 1.
     */
    @Test
    public void uploadAccessBookAnswersOneOrZero() {
        handle.uploadAccessBook(activity, answers);
        assertEquals(Integer.valueOf(0), answers.upload);

        signIn();
        handle.uploadAccessBook(activity, answers);
        assertEquals(Integer.valueOf(1), answers.upload);
    }

    /**
     * showAddressBook has no listener, so the shown dialog is the only thing to check.
     */
    @Test
    public void showAddressBookShowsTheContactsView() {
        handle.showAddressBook(activity);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The permission and the device number are set before both calls. Unsigned, the call answers
     * -1 with the message in userId. After signIn it binds u1 and masks 13800138000 as
     * 138****8000.
     */
    @Test
    public void bindPhoneBindsTheDeviceNumberOrCarriesTheMessage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800138000");
        handle.bindPhone(activity, answers);
        assertEquals(-1, answers.bind.getCode());
        assertEquals("not signed in", answers.bind.getUserId());

        signIn();
        handle.bindPhone(activity, answers);
        assertEquals(1, answers.bind.getCode());
        assertEquals("u1", answers.bind.getUserId());
        assertEquals("13800138000", answers.bind.getPhone());
        assertEquals("138****8000", answers.bind.getPhoneEnc());
    }

    /**
     * The log is cleared first so that entry 0 is this call's log line. answers.invite stays null
     * because this method never calls back.
     */
    @Test
    public void addFriendByInviteNumHandsTheCodeToTheFriendCenter() {
        ShadowLog.clear();
        handle.addFriendByInviteNum(activity, "INV42", answers);

        assertEquals("invite code: INV42", ShadowLog.getLogsForTag("FriendCenter").get(0).msg);
        assertNull(answers.invite);
    }

    /**
     * The close callback fires only after the dialog is dismissed, which is why the dialog is
     * shown and asserted first.
     */
    @Test
    public void showAgreementReportsItsClose() {
        handle.showAgreement(activity, answers);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        closeLatestDialog();
        assertTrue(answers.agreementClosed);
    }

    /**
     * With the default portrait configuration the friend centre closes at position 1.
     */
    @Test
    public void friendCenterInPortraitClosesAtPositionOne() {
        handle.showFriendCenterView(activity, answers);
        closeLatestDialog();

        assertEquals(Integer.valueOf(1), answers.closedAt);
    }

    /**
     * The "land" qualifier gives the activity a landscape configuration, so the close position
     * becomes 0.
     */
    @Test
    @Config(qualifiers = "land")
    public void friendCenterInLandscapeClosesAtPositionZero() {
        handle.showFriendCenterView(activity, answers);
        closeLatestDialog();

        assertEquals(Integer.valueOf(0), answers.closedAt);
    }

    /**
     * Each share overwrites answers.share with text naming its target and the title. An empty QQ
     * title comes back as error text through the same onShareFinished rather than through
     * onShareCancel.
     */
    @Test
    public void eachShareAnswersWithItsTargetAndErrorsComeThroughTheSameCallback() {
        HuaweiSharedHandle share = new HuaweiSharedHandle();
        share.doShowShareFriendView(activity, 1, "Title", "c", null, null, null, answers);
        assertEquals("shared to friends: Title", answers.share);
        share.sharedMediaToWXWithImage(activity, 0, 1, "Title", "c", null, null, null, answers);
        assertEquals("shared to WeChat: Title", answers.share);
        share.sharedMediaToQQWithImage(activity, 1, "Title", "c", null, null, answers);
        assertEquals("shared to QQ: Title", answers.share);
        share.sharedMediaToWBWithRedirectURL(activity, 1, "Title", "c", null, null, answers);
        assertEquals("shared to Weibo: Title", answers.share);

        share.sharedMediaToQQWithImage(activity, 1, "", "c", null, null, answers);
        assertEquals("QQ: nothing to share", answers.share);
    }
}
