// Stand-in for the user-center SDK (not served by any registry here): the one progress dialog it shows.
package com.gameserver.usercenter.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogBuilder {

    private static ProgressDialog dialog;

    public static void buildProgressDialog(Context context, String message) {
        dismissProgressDialog();
        dialog = ProgressDialog.show(context, null, message);
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
