/*
 * Routes in-game purchases either through the game's own billing flow (ZHLogin.doPay) or through
 * Huawei's game service payment, and reports each outcome to the caller as a PayResult whose code
 * is 1 on success and -1 on failure. A purchase by product code first looks the product up in
 * cached goods data, and its comma-separated charge choice picks which path runs first and whether
 * the other is tried as a fallback. The Huawei path logs in through GameServiceSDK, hands the
 * pending order to the main-thread handler through instance fields, places a server order, signs
 * the payment request and starts Huawei pay. Purchases by free amount always use the own billing
 * flow.
 */
package com.galtavia.android.commonadapter.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.gameserver.netframework.OkHttpUtils;
import com.gameserver.netframework.callback.JsonCallback;
import com.gameserver.usercenter.PlatmInfo;
import com.gameserver.usercenter.Url;
import com.gameserver.usercenter.ZHLogin;
import com.gameserver.usercenter.entity.GameTotalGoogsInfo;
import com.gameserver.usercenter.entity.GoodInfo;
import com.gameserver.usercenter.entity.PayResultEntity;
import com.gameserver.usercenter.interfaces.PayListener;
import com.gameserver.usercenter.jsonresolver.UserCenterParams;
import com.gameserver.usercenter.utils.ProgressDialogBuilder;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;
import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;
import com.galtavia.android.commonadapter.ZHOpenLoginManager;
import com.galtavia.android.commonadapter.channel.uitls.GameSignUtils;
import com.galtavia.android.commonadapter.entities.PayResult;
import com.galtavia.android.commonadapter.iwidgets.IZHStoreKit;
import com.galtavia.android.commonadapter.listeners.ICommonListener;
import com.galtavia.android.commonadapter.utils.JSONParseUtil;
import com.galtavia.android.commonadapter.utils.MetaDataUtils;
import com.galtavia.android.commonadapter.utils.SDKUtil;
import com.galtavia.android.commonadapter.utils.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * One instance keeps a single pending Huawei order in its fields, so a second doChannelPay before
 * the first login finishes replaces the order the handler will pay.
 */
public class HuaweiStoreKit implements IZHStoreKit {

	protected static final String TAG = "HuaweiStoreKit";
	/**
	 * Message codes for mHandler; doChannelPay's login callback sends them so their handling runs
	 * on the main looper.
	 */
	private final int CHANNEL_LOGIN_FAILURE = 1;
	private final int CHANNEL_PAY = 2;
	
	/**
	 * The fields below are written together by doChannelPay and read only by mHandler, because the
	 * login callback passes no order data along with its message.
	 */
	private String mCpOrderid;
	private String mClientOrderId;
	private String mPropName;
	private int mMoney;
	private String mPropCode;
	private Context mContext;
	private ICommonListener mListener;

	/**
	 * Bound to the main looper so the toast and the order request start on the UI thread, whatever
	 * thread the Huawei login result arrives on.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CHANNEL_LOGIN_FAILURE:
					System.out.println("数据" + mContext + mPropCode + mPropName + mClientOrderId+mCpOrderid);
					Toast.makeText(mContext, "请安装并登录华为游戏中心", Toast.LENGTH_LONG).show();
					break;
				case CHANNEL_PAY:
					System.out.println("数据" + mContext + mPropCode + mPropName + mClientOrderId+mCpOrderid);
					// The cast holds because doChannelPay only ever stores an Activity in
					// mContext.
					channelPay((Activity) mContext, mListener, mCpOrderid, mClientOrderId, mMoney, mPropName, mPropCode);
					break;
				default:
					break;
			}

		}
	};
	
	/**
	 * 自有计费
	 */
	public static final String CHARGECHOICE_MYEPAY = "1";
	
	/**
	 * 渠道计费
	 */
	public static final String CHARGECHOICE_CHANNEL = "2";

	/**
	 * 通过道具code来计费
	 * 
	 * @param propCode
	 *            道具代码
	 * @param cpOrderid
	 *            游戏商订单号
	 * @param listener
	 *            接口状态回调
	 */
	@Override
	public void paymentWithCPOrderid(final Activity context, final String cpOrderid, final String propCode,
			final ICommonListener listener) {
		// The goods list comes from an object cached under "GAMEGOOGINFO" in shared preferences,
		// so something must have saved it before the first purchase.
		GameTotalGoogsInfo gameGoodsInfo = (GameTotalGoogsInfo)SharedPreferencesUtil.getObject(context, "GAMEGOOGINFO");
		List<GoodInfo> goodsInfoList= gameGoodsInfo.getGoodList();
		String chargeChoice = "";
		String moneyAmount = "0";
		String propName = "";
		// The first entry whose prop code matches wins; with no match, price stays "0" and charge
		// choice stays empty.
		for(GoodInfo goodInfo : goodsInfoList){
			if(propCode.equals(goodInfo.getPropCode())){
				moneyAmount = goodInfo.getPropFee();
				propName = goodInfo.getPropName();
				chargeChoice = goodInfo.getChargeChoice();
				break;
			}
		}
		// Request id for the Huawei order, for example user 42, version sequence 7, prop "P1" and
		// order "99" give "m42-7-P1-99".
		final String tempCpOrderId = "m" + ZHOpenLoginManager.getInstance().getAppUserId() + "-"
				+ PlatmInfo.chanAppVerSeq + "-" + propCode + "-" + cpOrderid;
		// The product fee must be a plain integer string or parseInt throws before any payment
		// starts.
		final int intMoneyAmount = Integer.parseInt(moneyAmount);
		final String finalPropName = propName;
		// An unknown prop code is reported at once as code -1 with type 0 and no prop id, without
		// opening any payment screen.
		if ("".equals(chargeChoice)) {
			PayResult payResult = new PayResult();
			payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
			payResult.setGoodsMoney(intMoneyAmount);
			payResult.setPropId(null);
			payResult.setSerial(cpOrderid);
			payResult.setCode(-1);
			payResult.setType(0);
			listener.onPayFinished(payResult);
		} else {
			// A choice such as "1,2" means own billing first with Huawei pay as fallback, and
			// "2,1" the reverse; only the first entry is checked, and any other first value
			// matches no branch.
			String[] chargeChoices = chargeChoice.split(",");
			if (chargeChoices.length > 1) {
				/**
				 * 先尝试自有计费
				 */
				if (CHARGECHOICE_MYEPAY.equals(chargeChoices[0])) {
					doMyEpay(context, new ICommonListener() {

						@Override
						public void onPayFinished(PayResult payResult) {
							// Only code 1 counts as success; any other code, including a cancel,
							// falls through to the second payment path.
							if (payResult.getCode() == 1) {
								listener.onPayFinished(payResult);
							} else {
								doChannelPay(context, new ICommonListener() {

									@Override
									public void onPayFinished(PayResult payResult) {
										listener.onPayFinished(payResult);
									}

								}, propCode, cpOrderid, tempCpOrderId, intMoneyAmount, finalPropName);
							}
						}
					}, intMoneyAmount, propCode, cpOrderid);
				} else if (CHARGECHOICE_CHANNEL.equals(chargeChoices[0])) {
					/**
					 * 先尝试渠道代码
					 */
					doChannelPay(context, new ICommonListener() {

						@Override
						public void onPayFinished(PayResult payResult) {
							if (payResult.getCode() == 1) {
								listener.onPayFinished(payResult);
							} else {
								doMyEpay(context, new ICommonListener() {

									@Override
									public void onPayFinished(PayResult payResult) {
										listener.onPayFinished(payResult);
									}
								}, intMoneyAmount, propCode, cpOrderid);
							}
						}
					}, propCode, cpOrderid, tempCpOrderId , intMoneyAmount,propName);
				}
			} else {
				// A single choice runs just that path and passes the caller's listener straight
				// through, so there is no fallback.
				if (CHARGECHOICE_MYEPAY.equals(chargeChoice)) {
					doMyEpay(context, listener, intMoneyAmount, propCode, cpOrderid);
				} else if (CHARGECHOICE_CHANNEL.equals(chargeChoice)) {
					doChannelPay(context, listener, propCode, cpOrderid, tempCpOrderId, intMoneyAmount,propName);
				}
			}
		}
	}

	/**
	 * 通过自定义金额和道具名称来计费
	 * 
	 * @param money
	 *            自定义金额
	 * @param propName
	 *            道具名称
	 * @param cpOrderid
	 *            游戏商订单号
	 * @param listener
	 *            接口状态回调
	 */
	@Override
	public void paymentWithMoney(Activity context, final String cpOrderid, String propName, final String money,
			final ICommonListener listener) {
		// Type 1 is a free-amount purchase, so the price and name come from the caller and the
		// prop id is left empty.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putString("price", money); // 商品价格
		bundle.putString("propID", "");
		bundle.putString("priceName", propName); // 商品名称
		bundle.putString("serior", cpOrderid); // cp订单号
		ZHLogin.doPay(context, bundle, new PayListener() {

			@Override
			public void onPaySuccess(PayResultEntity payResultEntity) {
				PayResult payResult = new PayResult();
				payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
				// The amount string is parsed only when the result arrives, so a non-integer money
				// value throws inside this callback.
				payResult.setGoodsMoney(Integer.parseInt(money));
				payResult.setPropId(null);
				payResult.setSerial(cpOrderid);
				payResult.setCode(1);
				payResult.setType(2);
				listener.onPayFinished(payResult);
			}

			@Override
			public void onPayFailure(PayResultEntity payResultEntity) {
				PayResult payResult = new PayResult();
				payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
				payResult.setGoodsMoney(Integer.parseInt(money));
				payResult.setPropId(null);
				payResult.setSerial(cpOrderid);
				// A state of "1" on failure is reported as -1; any other state is parsed and
				// passed on as the code.
				payResult.setCode("1".equals(payResultEntity.getState()) ? -1
						: Integer.parseInt(payResultEntity.getState()));
				payResult.setType(2);
				listener.onPayFinished(payResult);
			}

		});
	}

	/**
	 * Own billing by product code: type 2 with an empty price and name, relying on ZHLogin.doPay
	 * to find the price from the prop id.
	 */
	private void doMyEpay(Activity context, final ICommonListener listener, final int moneyAmount, final String propCode,
			final String cpOrderid) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putString("propID", propCode);
		bundle.putString("serior", cpOrderid);
		bundle.putString("price", "");
		bundle.putString("priceName", "");
		ZHLogin.doPay(context, bundle, new PayListener() {

			@Override
			public void onPaySuccess(PayResultEntity payResultEntity) {
				PayResult payResult = new PayResult();
				payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
				payResult.setGoodsMoney(moneyAmount);
				payResult.setPropId(propCode);
				payResult.setSerial(cpOrderid);
				payResult.setCode(1);
				// The result type comes from the billing flow's own type through
				// SDKUtil.convertChargeType, unlike the Huawei path, which always reports type 2.
				payResult.setType(SDKUtil.convertChargeType(payResultEntity.getType()));
				listener.onPayFinished(payResult);
			}

			@Override
			public void onPayFailure(PayResultEntity payResultEntity) {
				PayResult payResult = new PayResult();
				payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
				payResult.setGoodsMoney(moneyAmount);
				payResult.setPropId(propCode);
				payResult.setSerial(cpOrderid);
				payResult.setCode("1".equals(payResultEntity.getState()) ? -1
						: Integer.parseInt(payResultEntity.getState()));
				payResult.setType(SDKUtil.convertChargeType(payResultEntity.getType()));
				listener.onPayFinished(payResult);
			}
		});
	}

	/**
	 * Stores the order in the instance fields first, because the login callback only signals
	 * mHandler, which later calls channelPay with those stored values.
	 */
	private void doChannelPay(final Activity context, final ICommonListener listener, final String propCode,
			final String cpOrderid, final String clientOrderId, final int moneyAmount, final String propName) {
		
		mContext = context;
		mCpOrderid = cpOrderid;
		mClientOrderId = clientOrderId;
		mMoney = moneyAmount;
		mPropCode = propCode;
		mPropName = propName;
		mListener = listener;
		GameServiceSDK.login(context, new GameEventHandler() {
			@Override
			public void onResult(Result res) {
				UserResult userResult = (UserResult) res;
				// A failed login both shows the install-and-login toast through the handler and
				// reports -1 to the listener at once.
				if (userResult.rtnCode != 0) {
					mHandler.sendEmptyMessage(CHANNEL_LOGIN_FAILURE);
					PayResult payResult = new PayResult();
					payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
					payResult.setGoodsMoney(moneyAmount);
					payResult.setPropId(propCode);
					payResult.setSerial(cpOrderid);
					payResult.setCode(-1);
					payResult.setType(2);
					listener.onPayFinished(payResult);
				} else if (userResult.rtnCode == 0 && userResult.isAuth != null && userResult.isAuth == 0) {
					System.out.println("华为登录成功回调, 不需要鉴权===========");
				} else if (userResult.rtnCode == 0 && userResult.isAuth != null && userResult.isAuth == 1) {
					mHandler.sendEmptyMessage(CHANNEL_PAY);
				}
			}

			@Override
			public String getGameSign(String appID, String cpID, String ts) {
				// Huawei asks for a game signature during login, built from the app id, CP id and
				// timestamp it supplies.
				return GameSignUtils.createGameSign(context, appID, cpID, ts);
			}
		}, 0);

	}

	/**
	 * Places an order on the account server, then uses the returned order id as Huawei's request
	 * id; every outcome ends in exactly one onPayFinished call.
	 */
	private void channelPay(final Activity context, final ICommonListener listener, final String cpOrderid,
			final String clientOrderId, final int moneyAmount, final String propName, final String propCode) {
		// The progress dialog is dismissed first in both HTTP callbacks, so it closes before the
		// result goes out.
		ProgressDialogBuilder.buildProgressDialog(context, "正在加载...");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", ZHOpenLoginManager.getInstance().getAppUserId());
		params.put("chanAppVerSeq", PlatmInfo.chanAppVerSeq);
		params.put("token", null);
		params.put("platId", "1");
		params.put("type", "12");
		// The server gets the composite client order id built in paymentWithCPOrderid, not the
		// game's own order id, which is kept only in the PayResult serial.
		params.put("clientOrderId", clientOrderId);
		params.put("costMoney", moneyAmount);
		params.put("accessWay", "1");
		OkHttpUtils.post(Url.accountSystemHost + "/billing/order").postJson(UserCenterParams.Params(params))
				.execute(new JsonCallback<String>(String.class) {

					@Override
					public void onErrorResponse(Response response, Exception e) {
						ProgressDialogBuilder.dismissProgressDialog();
						PayResult payResult = new PayResult();
						payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
						payResult.setGoodsMoney(moneyAmount);
						payResult.setPropId(propCode);
						payResult.setSerial(cpOrderid);
						payResult.setCode(-1);
						payResult.setType(2);
						listener.onPayFinished(payResult);
					}

					@Override
					public void onSuccessResponse(String response) {
						ProgressDialogBuilder.dismissProgressDialog();
						// An empty body fails the purchase before any payment screen is shown.
						if (TextUtils.isEmpty(response)) {
							PayResult payResult = new PayResult();
							payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
							payResult.setGoodsMoney(moneyAmount);
							payResult.setPropId(propCode);
							payResult.setSerial(cpOrderid);
							payResult.setCode(-1);
							payResult.setType(2);
							listener.onPayFinished(payResult);
						} else {
							// The server's orderId becomes the requestId for both the signature
							// and the payment request, so the two must agree.
							final String app_order_id = JSONParseUtil.getFirstLevelString("orderId", null, response);
							String tempPaymentidString = MetaDataUtils.getAppStringMetaValue(context,
									"huawei.paymentid");
							// The last character of the payment id and application id meta-data
							// values is dropped before use; each value must have at least one
							// character or substring throws.
							String paymentidString = tempPaymentidString.substring(0, tempPaymentidString.length() - 1);
							String tempAppidString = MetaDataUtils.getAppStringMetaValue(context,
									"huawei.applicationid");
							String appidString = tempAppidString.substring(0, tempAppidString.length() - 1);
							String privateKey = MetaDataUtils.getAppStringMetaValue(context, "huawei.privatesigncode");
							// The amount is divided by 100 and rounded half-up to two decimals, so
							// 600 becomes 6.00 and 5 becomes 0.05.
							BigDecimal bigAmount = new BigDecimal(moneyAmount)
									.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
							Map<String, String> signMap = new HashMap<String, String>();
							signMap.put("userID", paymentidString);
							signMap.put("applicationID", appidString);
							signMap.put("amount", String.valueOf(bigAmount));
							signMap.put("productName", propName);
							signMap.put("requestId", app_order_id);
							signMap.put("productDesc", propName);
							// Only the six fields in signMap are signed with the RSA private key
							// from meta-data; userName, sign and serviceCatalog are added to the
							// pay request afterwards and are not covered.
							String signString = HuaweiPayUtil.getSignData(signMap);
							String enSignString = Rsa.sign(signString, privateKey);
							// 调起华为支付参数
							Map<String, Object> payParaMap = new HashMap<String, Object>();
							payParaMap.put("userName", "样例工作室");
							payParaMap.put("userID", paymentidString);
							payParaMap.put("applicationID", appidString);
							payParaMap.put("amount", String.valueOf(bigAmount));
							payParaMap.put("productName", propName);
							payParaMap.put("requestId", app_order_id);
							payParaMap.put("productDesc", propName);
							payParaMap.put("sign", enSignString);
							payParaMap.put("serviceCatalog", "X6");
							String status = JSONParseUtil.getFirstLevelString("status", "", response);
							// Huawei pay starts only when the order response has status "1";
							// anything else fails the purchase and shows an order-failed toast.
							if (!TextUtils.isEmpty(status) && status.equals("1")) {
								GameServiceSDK.startPay(context, payParaMap, new GameEventHandler() {

									@Override
									public void onResult(Result result) {
										com.huawei.gameservice.sdk.api.PayResult payResult = (com.huawei.gameservice.sdk.api.PayResult) result;
										Map<String, String> resMap = payResult.getResultMap();
										System.err.println("支付返回结果为=========" + resMap.toString());
										// An empty result map from Huawei counts as failure.
										if (resMap.isEmpty()) {
											PayResult payResult_fail = new PayResult();
											payResult_fail.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
											payResult_fail.setGoodsMoney(moneyAmount);
											payResult_fail.setPropId(propCode);
											payResult_fail.setSerial(cpOrderid);
											payResult_fail.setCode(-1);
											payResult_fail.setType(2);
											listener.onPayFinished(payResult_fail);
										} else if (!TextUtils.isEmpty(resMap.get("returnCode"))
												&& !TextUtils.isEmpty(resMap.get("errMsg"))) {
											// Success needs returnCode "0" and errMsg "success"
											// together; returnCode "30000" and every other
											// combination report -1.
											if (resMap.get("returnCode").equals("0")
													&& resMap.get("errMsg").equals("success")) {
												PayResult payResult_success = new PayResult();
												payResult_success.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
												payResult_success.setGoodsMoney(moneyAmount);
												payResult_success.setPropId(propCode);
												payResult_success.setSerial(cpOrderid);
												payResult_success.setCode(1);
												payResult_success.setType(2);
												listener.onPayFinished(payResult_success);
											} else if (resMap.get("returnCode").equals("30000")
													&& !resMap.get("errMsg").equals("success")) {
												PayResult payResult_pending = new PayResult();
												payResult_pending.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
												payResult_pending.setGoodsMoney(moneyAmount);
												payResult_pending.setPropId(propCode);
												payResult_pending.setSerial(cpOrderid);
												payResult_pending.setCode(-1);
												payResult_pending.setType(2);
												listener.onPayFinished(payResult_pending);
											} else {
												PayResult payResult_else = new PayResult();
												payResult_else.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
												payResult_else.setGoodsMoney(moneyAmount);
												payResult_else.setPropId(propCode);
												payResult_else.setSerial(cpOrderid);
												payResult_else.setCode(-1);
												payResult_else.setType(2);
												listener.onPayFinished(payResult_else);
											}

										} else {
											PayResult payResult_else = new PayResult();
											payResult_else.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
											payResult_else.setGoodsMoney(moneyAmount);
											payResult_else.setPropId(propCode);
											payResult_else.setSerial(cpOrderid);
											payResult_else.setCode(-1);
											payResult_else.setType(2);
											listener.onPayFinished(payResult_else);
										}
									}

									@Override
									public String getGameSign(String appID, String cpID, String ts) {
										// Starting pay asks for the same game signature as login,
										// from the values Huawei supplies.
										return GameSignUtils.createGameSign(context, appID, cpID, ts);
									}
								});

							} else {
								PayResult payResult = new PayResult();
								payResult.setChanAppVerSeq(PlatmInfo.chanAppVerSeq);
								payResult.setGoodsMoney(moneyAmount);
								payResult.setPropId(propCode);
								payResult.setSerial(cpOrderid);
								payResult.setCode(-1);
								payResult.setType(2);
								listener.onPayFinished(payResult);
								ToastUtil.showLong(context, "下单失败");
							}

						}
					}
				});

	}

}
