// Stand-in for AppLovin MAX's AppLovinSdk; not served. No SDK instance (getInstance answers null).
package com.applovin.sdk;

import android.content.Context;

/**
 * getInstance always returns null, unlike AppLovin MAX, which returns the SDK instance;
 * initializeSdk never calls its listener, and isInitialized always answers false.
 */
public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private final AppLovinSdkSettings settings;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return null;
    }

    public void setMediationProvider(String provider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initializeSdk(SdkInitializationListener listener) {
    }

    public void showMediationDebugger() {
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return null;
    }

    public boolean isInitialized() {
        return false;
    }
}
