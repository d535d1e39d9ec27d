/*
 * Contract for starting a channel's SDK. The result comes back through onInitFinished.
 */
package com.galtavia.android.commonadapter.iwidgets;

import com.galtavia.android.commonadapter.listeners.ICommonListener;

public interface IZHGMServerSDK {

    void initSDK(ICommonListener listener);
}
