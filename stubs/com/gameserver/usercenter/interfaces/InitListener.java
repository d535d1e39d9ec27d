// Stand-in for the user-center SDK (not served by any registry here).
package com.gameserver.usercenter.interfaces;

public interface InitListener {

    void OnInitFinished(int state, String chanAppVerSeq);

    void OnInitUpdateApkData(String[] apkUpdateInfo);
}
