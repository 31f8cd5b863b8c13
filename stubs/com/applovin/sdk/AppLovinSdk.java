// Stand-in for the AppLovin SDK (an ad service is not rebuilt): no ad network is reached;
// initializeSdk only calls its listener back on the main thread, as the SDK does once it is up.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(final Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("AppLovinSdk", "SDK initialized, mediation provider " + getInstance(context).mediationProvider);
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
