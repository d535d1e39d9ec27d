// Stand-in for the user-center SDK (not served by any registry here).
package com.gameserver.usercenter.interfaces;

public interface BindTelephoneListener {

    void onBindSuccess(String userId, String telephone, String phoneEnc);

    void onBindFailure(int errorCode, String msg);
}
