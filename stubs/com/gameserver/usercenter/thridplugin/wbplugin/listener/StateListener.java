// Stand-in for the user-center SDK (not served by any registry here): a share's outcome.
package com.gameserver.usercenter.thridplugin.wbplugin.listener;

public interface StateListener<T> {

    void onComplete(T t);

    void onError(String err);

    void onCancel();
}
