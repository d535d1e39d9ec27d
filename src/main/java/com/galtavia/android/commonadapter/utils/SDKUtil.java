package com.galtavia.android.commonadapter.utils;

public class SDKUtil {

    /**
     * The own billing's charge type, as its pay result gives it, as the type a PayResult carries.
     */
    public static int convertChargeType(String type) {
        return Integer.parseInt(type);
    }
}
