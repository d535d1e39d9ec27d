// Stand-in for the Huawei game service SDK (not served by any registry here): its event callback.
package com.huawei.gameservice.sdk.api;

public interface GameEventHandler {

    void onResult(Result result);

    String getGameSign(String appId, String cpId, String ts);
}
