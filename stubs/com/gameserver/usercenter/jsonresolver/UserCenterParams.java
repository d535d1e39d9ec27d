// Stand-in for the user-center SDK (not served by any registry here): a request's parameters as JSON.
package com.gameserver.usercenter.jsonresolver;

import org.json.JSONObject;

import java.util.Map;

public class UserCenterParams {

    public static String Params(Map<String, Object> params) {
        return new JSONObject(params).toString();
    }
}
