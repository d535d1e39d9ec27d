// Stand-in for the Huawei game service SDK (not served by any registry here): a payment's result.
package com.huawei.gameservice.sdk.api;

import java.util.Map;

public class PayResult extends Result {

    private final Map<String, String> resultMap;

    public PayResult(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }
}
