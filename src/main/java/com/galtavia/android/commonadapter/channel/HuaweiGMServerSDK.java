/*
 * Starts the channel layer. It reads the application id and cpid from manifest metadata,
 * initializes GameServiceSDK with a handler that signs requests through GameSignUtils, and starts
 * GameServiceSDK's update check after a zero return code. It then initializes ZHLogin and reports
 * that result to the listener as a ZHSDKInitialRes. The context comes from ZHGMServerSDK, which
 * must already hold an Activity when initSDK is called.
 */
package com.galtavia.android.commonadapter.channel;

import android.app.Activity;

import com.gameserver.usercenter.ZHLogin;
import com.gameserver.usercenter.interfaces.InitListener;
import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.Result;
import com.galtavia.android.commonadapter.ZHGMServerSDK;
import com.galtavia.android.commonadapter.channel.uitls.GameSignUtils;
import com.galtavia.android.commonadapter.entities.ZHSDKInitialRes;
import com.galtavia.android.commonadapter.iwidgets.IZHGMServerSDK;
import com.galtavia.android.commonadapter.listeners.ICommonListener;
import com.galtavia.android.commonadapter.utils.MetaDataUtils;

public class HuaweiGMServerSDK implements IZHGMServerSDK {

    private static final String TAG = "HuaweiGMServerSDK";


    /**
     * SDK初始化
     *
     * @param listener
     */
    @Override
    public void initSDK(final ICommonListener listener) {
        // Declared final so both anonymous handlers below can capture it for signing and the
        // update check.
        final Activity context = ZHGMServerSDK.getInstance().getContext();
        //初始化渠道SDK
        try {
        /**初始化游戏SDK，并配置相应参数*/
            // 元数据值末尾多一个字符，取值时去掉
            String tempAppid = MetaDataUtils.getAppStringMetaValue(context, "huawei.applicationid");
            // A value of length n keeps its first n-1 characters. An empty value makes
            // substring(0, -1) throw, which leaves this block before GameServiceSDK.init runs.
            String appid = tempAppid.substring(0, tempAppid.length() - 1);
            String tempCpid = MetaDataUtils.getAppStringMetaValue(context, "huawei.cpid");
            String cpid = tempCpid.substring(0, tempCpid.length() - 1);
            GameServiceSDK.init(context,
                    appid,
                    cpid,
                    null,
                    new GameEventHandler() {

                        @Override
                        public String getGameSign(String appId, String cpId, String ts) {
                            return GameSignUtils.createGameSign(context, appId, cpId, ts);
                        }

                        @Override
                        public void onResult(Result result) {
                            // Only return code 0 triggers the update check; any other code ends
                            // here without any report to the listener.
                            if (result.rtnCode == 0) {

                                GameServiceSDK.checkUpdate(context, new GameEventHandler() {
                                    @Override
                                    public String getGameSign(String appId, String cpId, String ts) {
                                        return GameSignUtils.createGameSign(context, appId, cpId, ts);
                                    }

                                    @Override
                                    public void onResult(Result result) {
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
        }
        // Runs whether or not the block above threw, and without waiting for GameServiceSDK's
        // callback, so the listener's result reflects only ZHLogin's initialization.
        ZHLogin.initialize(context, "com.huawei.gb.huawei.installnewtype.provider", new InitListener() {

            @Override
            public void OnInitFinished(int state, String chanAppVerSeq) {
                System.err.println("初始化返回状态码" + state);

                ZHSDKInitialRes zhsdkInitialRes = new ZHSDKInitialRes();
                zhsdkInitialRes.setCode(state);
                // Always reported as online here; the state code and version sequence come
                // straight from ZHLogin.
                zhsdkInitialRes.setOffLine(false);
                zhsdkInitialRes.setChanAppVerSeq(chanAppVerSeq);

                listener.onInitFinished(zhsdkInitialRes);
            }

            @Override
            public void OnInitUpdateApkData(String[] apkUpdateInfo) {
            }
        });
    }

}
