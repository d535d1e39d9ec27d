// Stand-in for the Huawei game service SDK (not served by any registry here): a call's result.
package com.huawei.gameservice.sdk.api;

public class Result {

    public int rtnCode;
}
