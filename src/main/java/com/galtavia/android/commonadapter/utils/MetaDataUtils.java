/*
 * Reads a String from the application's manifest meta-data.
 */
package com.galtavia.android.commonadapter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {

    /**
     * The string that the game's manifest gives as application meta-data, null when absent.
     */
    public static String getAppStringMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. Bundle.getString
            // also returns null for a key that is missing or holds a value that is not a String.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up our own package is treated the same as a missing key.
            return null;
        }
    }
}
