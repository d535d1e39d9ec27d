package com.galtavia.android.commonadapter;

import android.app.Activity;
import android.content.res.Configuration;

import com.galtavia.android.commonadapter.channel.HuaweiGMServerSDK;
import com.galtavia.android.commonadapter.entities.ZHSDKInitialRes;
import com.galtavia.android.commonadapter.listeners.ICommonListener;

/**
 * Process-wide entry of the adapter: keeps the game's activity, the offline flag and which SDK
 * (own or channel) is in use, and starts the channel's SDK.
 */
public class ZHGMServerSDK {

    private static ZHGMServerSDK instance;

    private Activity context;
    private boolean offLine = false;
    private String isUseZhrtSDK;
    private int nowSdkType;

    private ZHGMServerSDK() {
    }

    public static ZHGMServerSDK getInstance() {
        if (instance == null) {
            instance = new ZHGMServerSDK();
        }
        return instance;
    }

    /**
     * SDK初始化: the channel's result is handed on after its offline flag is kept.
     */
    public void initSDK(Activity context, final ICommonListener listener) {
        this.context = context;
        new HuaweiGMServerSDK().initSDK(new ICommonListener() {
            @Override
            public void onInitFinished(ZHSDKInitialRes zhsdkInitialRes) {
                offLine = zhsdkInitialRes.isOffLine();
                listener.onInitFinished(zhsdkInitialRes);
            }
        });
    }

    public Activity getContext() {
        return context;
    }

    public boolean isOffLine() {
        return offLine;
    }

    public String getIsUseZhrtSDK() {
        return isUseZhrtSDK;
    }

    public void setIsUseZhrtSDK(String isUseZhrtSDK) {
        this.isUseZhrtSDK = isUseZhrtSDK;
    }

    public int getNowSdkType() {
        return nowSdkType;
    }

    public void setNowSdkType(int nowSdkType) {
        this.nowSdkType = nowSdkType;
    }

    public boolean isLandScape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
