/*
 * Robolectric tests of the adapter's payment path, from the prop code a game passes to the
 * PayResult its listener gets. Before each test, a Huawei player is signed in, the account
 * server's host is pointed at a local MockWebServer, and four props of fee 600 are cached under
 * "GAMEGOOGINFO", each with a different chargeChoice. Each test then sets which billing answers
 * paid, queues the order server's answers, calls HuaweiStoreKit and checks the result's fields. It
 * also checks which requests reached the server, and how many.
 */
package com.galtavia.android.commonadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.gameserver.usercenter.OwnPayForTests;
import com.gameserver.usercenter.Url;
import com.gameserver.usercenter.entity.GameTotalGoogsInfo;
import com.gameserver.usercenter.entity.GoodInfo;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;
import com.galtavia.android.commonadapter.channel.HuaweiStoreKit;
import com.galtavia.android.commonadapter.entities.PayResult;
import com.huawei.gameservice.sdk.HuaweiPayForTests;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Order answer that the tests treat as accepted; a status of "0" is treated as refused.
     */
    private static final String ORDER_ACCEPTED = "{\"status\":\"1\",\"orderId\":\"srv-1\"}";

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * request count.
     */
    private final MockWebServer orderServer = new MockWebServer();
    private final TestGame.Answers answers = new TestGame.Answers();
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        // TestGame.start resets the static SDK settings and both billings to unpaid, so each test
        // sets only what it needs.
        activity = TestGame.start();
        ZHOpenLoginManager.getInstance().setAppUserId("u1");
        orderServer.start();
        // Every order request the adapter sends to the account host now lands on this server, so
        // tests can queue answers and read the requests back.
        Url.accountSystemHost = "http://" + orderServer.getHostName() + ":" + orderServer.getPort();

        List<GoodInfo> goods = new ArrayList<>();
        // Pairs of prop code and chargeChoice: "1" alone, "2" alone, then both in each order, so
        // the order-of-billing tests can tell which was tried first.
        String[][] props = {{"OWN", "1"}, {"CHANNEL", "2"}, {"OWN_FIRST", "1,2"}, {"CHANNEL_FIRST", "2,1"}};
        for (String[] prop : props) {
            GoodInfo good = new GoodInfo();
            good.setPropCode(prop[0]);
            good.setPropFee("600");
            good.setPropName("gems");
            good.setChargeChoice(prop[1]);
            goods.add(good);
        }
        GameTotalGoogsInfo goodsInfo = new GameTotalGoogsInfo();
        goodsInfo.setGoodList(goods);
        SharedPreferencesUtil.saveObject(activity, "GAMEGOOGINFO", goodsInfo);
    }

    @After
    public void stopServer() throws Exception {
        // Shutting down after each test frees the port for the next test's server.
        orderServer.shutdown();
    }

    private PayResult pay(String propCode) throws InterruptedException {
        // Clearing the last answer makes idleUntil wait for this call's answer, not an earlier one
        // in the same test.
        answers.pay = null;
        new HuaweiStoreKit().paymentWithCPOrderid(activity, "order1", propCode, answers);
        TestGame.idleUntil(() -> answers.pay != null);
        return answers.pay;
    }

    private void orderAnswers(String body) {
        // MockWebServer serves queued answers in order, one per request, so each channel attempt
        // needs its own queued answer.
        orderServer.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void channelPayOrdersFromTheAccountServerAndPaysThroughHuawei() throws Exception {
        HuaweiPayForTests.setPaid(true);
        orderAnswers(ORDER_ACCEPTED);

        PayResult result = pay("CHANNEL");
        // Code 1 is success; type 2 is the channel charge; the money is the prop's fee of "600"
        // read as a number; the serial is the game's own order id.
        assertEquals(1, result.getCode());
        assertEquals(2, result.getType());
        assertEquals(600, result.getGoodsMoney());
        assertEquals("CHANNEL", result.getPropId());
        assertEquals("order1", result.getSerial());

        // takeRequest returns the first request the server recorded, which is the order call made
        // before Huawei pay.
        RecordedRequest order = orderServer.takeRequest();
        assertEquals("/billing/order", order.getPath());
        JSONObject params = new JSONObject(order.getBody().readUtf8());
        // The expected order id carries the app user id "u1", chanAppVerSeq "7" set in
        // TestGame.start, the prop code and the game's order id.
        assertEquals("mu1-7-CHANNEL-order1", params.getString("clientOrderId"));
        assertEquals(600, params.getInt("costMoney"));
    }

    @Test
    public void unpaidHuaweiPayFails() throws Exception {
        // Huawei pay stays unpaid from TestGame.start, so the order is accepted but the payment
        // fails.
        orderAnswers(ORDER_ACCEPTED);

        assertEquals(-1, pay("CHANNEL").getCode());
    }

    @Test
    public void orderServerRefusalsFailThePayment() throws Exception {
        HuaweiPayForTests.setPaid(true);
        // Huawei pay is paid here, so each failure below can come only from the order step.
        orderAnswers("{\"status\":\"0\",\"orderId\":\"srv-1\"}");
        assertEquals(-1, pay("CHANNEL").getCode());
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());

        // An empty body and then an HTTP 500 must also fail the payment.
        orderAnswers("");
        assertEquals(-1, pay("CHANNEL").getCode());

        orderServer.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(-1, pay("CHANNEL").getCode());
        // One request per attempt: the three failures reach the server once each, and no attempt
        // is retried.
        assertEquals(3, orderServer.getRequestCount());
    }

    @Test
    public void ownBillingAloneAnswersWithItsChargeType() throws Exception {
        PayResult result = pay("OWN");

        assertEquals(-1, result.getCode());
        // Own billing also answers with type 2, and with the prop code it was asked for.
        assertEquals(2, result.getType());
        assertEquals("OWN", result.getPropId());
        // Own billing never calls the order server.
        assertEquals(0, orderServer.getRequestCount());
    }

    @Test
    public void chargeChoiceOrderDecidesWhichBillingIsTriedFirst() throws Exception {
        // With own billing paid, OWN_FIRST succeeds at its first billing, so the channel is never
        // tried and no order is sent.
        OwnPayForTests.setPaid(true);
        assertEquals(1, pay("OWN_FIRST").getCode());
        assertEquals(0, orderServer.getRequestCount());

        orderAnswers(ORDER_ACCEPTED);
        assertEquals(1, pay("CHANNEL_FIRST").getCode());
        // Huawei pay is unpaid, so CHANNEL_FIRST sends one order, fails at Huawei and then
        // succeeds through own billing; the request count covers the whole test.
        assertEquals(1, orderServer.getRequestCount());
    }

    @Test
    public void failedFirstBillingFallsBackToTheOther() throws Exception {
        HuaweiPayForTests.setPaid(true);
        orderAnswers(ORDER_ACCEPTED);

        // Own billing is unpaid, so OWN_FIRST falls back to the channel, which orders once and is
        // paid.
        assertEquals(1, pay("OWN_FIRST").getCode());
        assertEquals(1, orderServer.getRequestCount());
    }

    @Test
    public void unknownPropCodeFailsWithoutBilling() throws Exception {
        PayResult result = pay("NONE");

        // No cached good has the code "NONE", so the result has type 0, no prop id and no server
        // call.
        assertEquals(-1, result.getCode());
        assertEquals(0, result.getType());
        assertNull(result.getPropId());
        assertEquals(0, orderServer.getRequestCount());
    }

    @Test
    public void paymentWithMoneyGoesToOwnBilling() throws Exception {
        // Not waited for with idleUntil, so the answer is expected to have arrived by the time
        // this call returns.
        new HuaweiStoreKit().paymentWithMoney(activity, "order2", "gems", "300", answers);

        assertEquals(-1, answers.pay.getCode());
        // The money string "300" comes back as the number 300; with no prop code, the prop id is
        // null.
        assertEquals(300, answers.pay.getGoodsMoney());
        assertEquals("order2", answers.pay.getSerial());
        assertEquals(2, answers.pay.getType());
        assertNull(answers.pay.getPropId());
    }
}
