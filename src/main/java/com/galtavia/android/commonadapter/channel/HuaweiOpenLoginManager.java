/*
 * Runs the Huawei channel login for the adapter layer and falls back to the platform's own login
 * screens when needed. integratedLogin and switchAccount first check the platform switch field;
 * when it does not select the platform SDK, they call huaweiLogin. huaweiLogin signs in through
 * the Huawei game service and posts the result, tagged with the message code it was given, to a
 * main-thread handler. The handler routes that result to login, switchLogin or informalUser, which
 * trade the Huawei player id and sign for a platform account through the third-party login call.
 * Results reach the caller as a ZHLoginRes or a close event on its ICommonListener, and lifeCycle
 * keeps the Huawei float window in step with the activity.
 */
package com.galtavia.android.commonadapter.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gameserver.usercenter.Login;
import com.gameserver.usercenter.PlatmInfo;
import com.gameserver.usercenter.ZHLogin;
import com.gameserver.usercenter.entity.UserInfo;
import com.gameserver.usercenter.interfaces.LoginListener;
import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;
import com.galtavia.android.commonadapter.ZHGMServerSDK;
import com.galtavia.android.commonadapter.ZHOpenLoginManager;
import com.galtavia.android.commonadapter.channel.uitls.GameSignUtils;
import com.galtavia.android.commonadapter.config.ErrorCode;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.entities.ZHUserLoginInfo;
import com.galtavia.android.commonadapter.iwidgets.IZHOpenLoginManager;
import com.galtavia.android.commonadapter.listeners.ICommonListener;
import com.galtavia.android.commonadapter.utils.UserInfoUtil;

/**
 * Des: 华为登录
 */
public class HuaweiOpenLoginManager implements IZHOpenLoginManager{

    /**
     * Static, so it is shared by all instances. huaweiLogin replaces it on each call, so any later
     * post goes to the handler built with the most recent activity and listener.
     */
    private static Handler mHandler;
    /*游戏类型-单机游戏*/
    private final int GAME_TYPE_SINGLE = 0;

    /**
     * These are message codes read by the handler in createHandle. Codes 2 and 3 carry a
     * UserResult to login or switchLogin. Code 4 has no payload and starts the platform fallback
     * chain in informalUser.
     */
    private final int SEND_MSG_LOGIN = 2;
    private final int SEND_MSG_SWITCH = 3;
    private final int SEND_MSG_LOGIN_FAILURE = 4;


    @Override
    public void guestLogin(ICommonListener listener) {
    }

    /**
     * When the switch field is "1", the platform's change-account screen (mode 2) handles the
     * switch alone. Otherwise a fresh Huawei login runs with SEND_MSG_SWITCH, so a failed
     * third-party exchange is reported as an error instead of falling back to quick login.
     */
    @Override
    public void switchAccount(Activity context, ICommonListener listener) {
        if("1".equals(PlatmInfo.ShowChangeZHLogin)){
            Login.doChangeLogin(context, 2, new LoginListener() {
                @Override
                public void onSuccess(UserInfo user) {
                    ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                    listener.onLoginFinished(loginRes);
                }

                @Override
                public void onFailure(int state) {
                    // The failure result holds the SDK's state code and an empty user record
                    // marked online. The same shape is built wherever this class reports a failure
                    // code.
                    ZHLoginRes loginRes = new ZHLoginRes();
                    loginRes.setCode(state);
                    ZHUserLoginInfo loginUserInfo = new ZHUserLoginInfo();
                    loginUserInfo.setOffLine(false);
                    loginRes.setUserInfo(loginUserInfo);
                    listener.onLoginFinished(loginRes);
                }

                @Override
                public void onCloseState() {
                    listener.onCloseState();
                }
            });
        }else {
            huaweiLogin(context,listener,SEND_MSG_SWITCH);
        }
    }

    @Override
    public void integratedLogin(Activity context, ICommonListener listener) {
        // The switch value is copied into the SDK singleton before the comparison, so other code
        // that reads getIsUseZhrtSDK sees the same value this check used.
        ZHGMServerSDK.getInstance().setIsUseZhrtSDK(PlatmInfo.ShowChangeZHLogin);
        if (ErrorCode.USE_ZHRT_SDK.equals(ZHGMServerSDK.getInstance().getIsUseZhrtSDK())) {
            ZHGMServerSDK.getInstance().setNowSdkType(ErrorCode.NOW_SDK_TYPE_ZHRT);
            // The orientation argument is 1 in landscape and 2 otherwise, while informalUser's
            // quick login uses 0 and 1 for the same choice.
            ZHLogin.doZHLogin(context, ZHGMServerSDK.getInstance().isLandScape() ? 1 : 2, new LoginListener() {
                @Override
                public void onSuccess(UserInfo user) {
                    ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                    listener.onLoginFinished(loginRes);
                }

                @Override
                public void onFailure(int state) {
                    ZHLoginRes loginRes = new ZHLoginRes();
                    loginRes.setCode(state);
                    ZHUserLoginInfo loginUserInfo = new ZHUserLoginInfo();
                    loginUserInfo.setOffLine(false);
                    loginRes.setUserInfo(loginUserInfo);
                    listener.onLoginFinished(loginRes);
                }

                @Override
                public void onCloseState() {
                    listener.onCloseState();
                }
            });
        } else {
            // On the Huawei path, a signed result is routed to login, which falls back to
            // informalUser when the third-party exchange fails.
            huaweiLogin(context,listener,SEND_MSG_LOGIN);
        }
    }


    @Override
    public void exitGame(Activity context) {
        /**
         * 游戏监听退出
         */
        ZHLogin.exitGame(context);
    }

    /**
     * Only resume, pause and destroy act here; type 3 and any other value do nothing.
     */
    @Override
    public void lifeCycle(Activity context, int lifeCycleType, int requestCode, int resultCode, Intent data) {
        // lifeCycleType：0->onCreate时的调用; 1->onResume时的调用;2->onPause时的调用;3->onActivityResult时调用;4->onDestroy时的调用
        if (lifeCycleType == ErrorCode.LIFECYCLE_TYPE_RESUME) {
            //游戏客户端onResume时，需要调用此方法
            GameServiceSDK.showFloatWindow(context);
        } else if (lifeCycleType == ErrorCode.LIFECYCLE_TYPE_PAUSE) {
            //游戏客户端onPause时，需要调用此方法
            GameServiceSDK.hideFloatWindow(context);
        } else if (lifeCycleType == 3) {
        } else if (lifeCycleType == ErrorCode.LIFECYCLE_TYPE_DESTROY) {
            GameServiceSDK.destroy(context);
        }
    }

    @SuppressLint("HandlerLeak")
    private void createHandle(final Activity activity, final  ICommonListener listener ){
        // Bound to the main looper, so login, switchLogin and informalUser run on the UI thread
        // whatever thread the Huawei callback arrives on. The anonymous subclass captures this
        // call's activity and listener.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case SEND_MSG_LOGIN:
                        login(activity,listener,(UserResult) msg.obj);
                        break;
                    case SEND_MSG_SWITCH:
                        switchLogin(activity, listener, (UserResult) msg.obj);
                        break;
                    case SEND_MSG_LOGIN_FAILURE:
                        informalUser(activity,listener);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * authMsg picks the handler route for a successful sign-in that needs auth: SEND_MSG_LOGIN
     * comes from integratedLogin and SEND_MSG_SWITCH from switchAccount. The handler is created
     * before GameServiceSDK.login because the result callback posts to it.
     */
    public void huaweiLogin(final Activity context, final ICommonListener listener, final int authMsg) {
        createHandle(context, listener);
        GameServiceSDK.login(context, new GameEventHandler() {
            @Override
            public void onResult(Result result) {
                UserResult userResult = (UserResult) result;
                //rtnCode 0 登录成功
                if (userResult.rtnCode != 0) {// 华为登录失败, 走展鸿登录流程
                    System.out.println("华为登录" + userResult.rtnCode);
                    // Any nonzero rtnCode skips the Huawei account and goes straight to the
                    // platform login chain.
                    mHandler.sendEmptyMessage(SEND_MSG_LOGIN_FAILURE);
                } else if (userResult.rtnCode == 0 && userResult.isAuth != null
                        && userResult.isAuth == 0) {// 华为登录成功但不需要鉴权
                    // With isAuth 0 this branch only logs: nothing is posted and the listener is
                    // not called from here.
                    System.out.println("华为登录成功回调, 不需要鉴权===========");
                } else if (userResult.rtnCode == 0 && userResult.isAuth != null
                        && userResult.isAuth == 1) {// 华为登录成功并且需要验签的回调

                    // The UserResult travels in obj so the handler can read playerId, gameAuthSign
                    // and ts from it.
                    Message msg = Message.obtain();
                    msg.obj = userResult;
                    msg.what = authMsg;
                    mHandler.sendMessage(msg);

                    System.out.println("华为登录成功回调, 需要鉴权===========");
                }
            }

            @Override
            public String getGameSign(String appId, String cpId, String ts) {
                // The Huawei SDK asks for this sign during login, and GameSignUtils builds it from
                // the app id, cp id and timestamp the SDK passes in.
                return GameSignUtils.createGameSign(context, appId, cpId, ts);
            }
        }, GAME_TYPE_SINGLE);
    }


    /**
     * Unlike login, a failed third-party exchange here is reported straight to the listener with
     * its state code instead of falling back to informalUser. rtnCode is not rechecked, since only
     * results with rtnCode 0 are posted.
     */
    private static void switchLogin(Activity activity, ICommonListener listener, UserResult userResult) {

        String playerId = userResult.playerId;
        String gameAuthSign = userResult.gameAuthSign;
        String ts = userResult.ts;
        System.out.println("华为登录成功, 走展鸿第三方登录");
        // The Huawei sign and player id are stored first as access token and open id; on success
        // the open id is replaced by the account's third-party id.
        ZHOpenLoginManager.getInstance().setAccessToken(gameAuthSign);
        ZHOpenLoginManager.getInstance().setOpenId(playerId);

        // THIRD_LOGIN_TYPE_HUAWEI tags the account source, and ts from the Huawei result is passed
        // alongside the sign.
        ZHLogin.doThridLogin(activity, playerId, gameAuthSign, null, ErrorCode.THIRD_LOGIN_TYPE_HUAWEI, null, null, null, null, 0, ts, new LoginListener() {

            @Override
            public void onSuccess(UserInfo user) {
                ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                listener.onLoginFinished(loginRes);

                // These run after the listener has been told of the login, so code inside
                // onLoginFinished still sees the earlier SDK type and open id.
                ZHGMServerSDK.getInstance().setNowSdkType(ErrorCode.NOW_SDK_TYPE_THIRD);
                ZHOpenLoginManager.getInstance().setOpenId(user.getTrdId());
            }

            @Override
            public void onFailure(int state) {
                ZHLoginRes loginRes = new ZHLoginRes();
                loginRes.setCode(state);
                ZHUserLoginInfo loginUserInfo = new ZHUserLoginInfo();
                loginUserInfo.setOffLine(false);
                loginRes.setUserInfo(loginUserInfo);
                listener.onLoginFinished(loginRes);
            }

            @Override
            public void onCloseState() {
                listener.onCloseState();
            }
        });
    }

    private void login(final Activity activity, final ICommonListener listener, UserResult userResult) {
        // The rtnCode check is repeated here; results posted by huaweiLogin on this route already
        // have rtnCode 0.
        if (userResult.rtnCode == 0) {
            String playerId = userResult.playerId;
            String gameAuthSign = userResult.gameAuthSign;
            String ts = userResult.ts;
            System.out.println("华为登录成功, 走展鸿第三方登录");
            ZHOpenLoginManager.getInstance().setAccessToken(gameAuthSign);
            ZHOpenLoginManager.getInstance().setOpenId(playerId);

            ZHLogin.doThridLogin(activity, playerId, gameAuthSign, null, ErrorCode.THIRD_LOGIN_TYPE_HUAWEI, null, null, null, null, 0, ts, new LoginListener() {

                @Override
                public void onSuccess(UserInfo user) {
                    ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                    listener.onLoginFinished(loginRes);

                    ZHGMServerSDK.getInstance().setNowSdkType(ErrorCode.NOW_SDK_TYPE_THIRD);
                    ZHOpenLoginManager.getInstance().setOpenId(user.getTrdId());
                }

                @Override
                public void onFailure(int state) {
                    // A failed exchange here falls back to the platform login chain instead of
                    // reporting the error.
                    informalUser(activity,listener);
                }

                @Override
                public void onCloseState() {
                    listener.onCloseState();
                }
            });
        } else {
            informalUser(activity,listener);
        }
    }

    /**
     * Fallback chain used when the channel login fails: quick login first, then the display login
     * screen if that fails, then guest login. The SDK type is set to the platform's own before the
     * chain starts. For example, if quick login fails with state s1, display login with s2 and
     * guest login with s3, the listener receives a result with code s3.
     */
    public void informalUser(final Activity context, final ICommonListener listener){
        System.out.println("渠道登录失败, 走展鸿登录流程");
        ZHGMServerSDK.getInstance().setNowSdkType(ErrorCode.NOW_SDK_TYPE_ZHRT);
        // Here the orientation argument is 0 in landscape and 1 otherwise.
        Login.doQiuckLogin(context, ZHGMServerSDK.getInstance().isLandScape() ? 0 : 1, new LoginListener() {
            @Override
            public void onSuccess(UserInfo user) {
                ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                listener.onLoginFinished(loginRes);
            }

            @Override
            public void onFailure(int state) {
                Login.doDisplayLogin(context, 1, new LoginListener() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                        listener.onLoginFinished(loginRes);
                    }

                    @Override
                    public void onFailure(int state) {
                        Login.doGuestLogin(context, 2, new LoginListener() {
                            @Override
                            public void onSuccess(UserInfo user) {
                                ZHLoginRes loginRes = UserInfoUtil.packageZhLoginRes(user, false);
                                listener.onLoginFinished(loginRes);
                            }

                            @Override
                            public void onFailure(int state) {
                                // Only the guest-login state code reaches the caller; the codes
                                // from the quick and display stages are dropped.
                                ZHLoginRes loginRes = new ZHLoginRes();
                                loginRes.setCode(state);
                                ZHUserLoginInfo loginUserInfo = new ZHUserLoginInfo();
                                loginUserInfo.setOffLine(false);
                                loginRes.setUserInfo(loginUserInfo);
                                listener.onLoginFinished(loginRes);
                            }

                            @Override
                            public void onCloseState() {
                                listener.onCloseState();
                            }
                        });
                    }

                    @Override
                    public void onCloseState() {
                        listener.onCloseState();
                    }
                });
            }

            @Override
            public void onCloseState() {
                listener.onCloseState();
            }
        });
    }
}
