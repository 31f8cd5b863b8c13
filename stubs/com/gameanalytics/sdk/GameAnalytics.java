// Small replacement for the GameAnalytics SDK (no registry here serves it): nothing is sent to a
// server; initialisation and each design event are logged under the tag "GameAnalytics", with the
// build set before.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static String build;

    public static void configureBuild(String newBuild) {
        build = newBuild;
    }

    /**
     * The activity and secret key are ignored, whereas the SDK uses both.
     */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initialize: game key " + gameKey + ", build " + build);
    }

    public static void addDesignEvent(String eventId) {
        Log.i(TAG, "design event " + eventId + ", build " + build);
    }
}
