// Stand-in for the user-center SDK's friend center (not served by any registry here).
package com.gameserver.friendscenter.interfacefolder;

public interface IContactsListener {

    void onSuccess();

    void onFailure();
}
