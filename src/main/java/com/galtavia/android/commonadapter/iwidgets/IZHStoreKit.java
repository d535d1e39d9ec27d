/*
 * Payment contract. A prop is paid for either by the game's order id and prop code, or by order
 * id, prop name and an amount passed as a string. The listener reports the result.
 */
package com.galtavia.android.commonadapter.iwidgets;

import android.app.Activity;

import com.galtavia.android.commonadapter.listeners.ICommonListener;

public interface IZHStoreKit {

    void paymentWithCPOrderid(Activity context, String cpOrderid, String propCode, ICommonListener listener);

    void paymentWithMoney(Activity context, String cpOrderid, String propName, String money, ICommonListener listener);
}
