/*
 * Reads the running app's own version name through the package manager, as a static call that
 * keeps no state and needs only a Context.
 */
package com.welnotor.games.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    // The versionName of the manifest, or "" when the package cannot be found.
    public static String getVersionName(Context context){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged under the tag PackageUtils before the empty fallback, so
            // callers never see the exception.
            Log.e(TAG, "getVersionName: " + e.getMessage());
            return "";
        }
    }
}
