/*
 * Shows a message as a long-duration toast. Toast needs a thread that has a Looper.
 */
package com.galtavia.android.commonadapter.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
