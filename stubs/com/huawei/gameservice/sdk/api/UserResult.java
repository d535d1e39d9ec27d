// Stand-in for the Huawei game service SDK (not served by any registry here): a login's result.
package com.huawei.gameservice.sdk.api;

public class UserResult extends Result {

    public String playerId;
    public String gameAuthSign;
    public String ts;
    public Integer isAuth;
}
