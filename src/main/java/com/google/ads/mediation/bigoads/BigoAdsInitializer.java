/*
 * Reads an app key, channel and debug flag from the JSON "parameter" string in the mediation
 * server configurations and starts the Bigo SDK with them. Configurations are scanned in order,
 * and the first JSON with a non-empty app key wins. The debug flag is also pushed into
 * BigoAdsUtils, so the adapter's logging follows the same setting. With no context or no app key,
 * the callback is told initialization succeeded and the SDK is not started; otherwise success is
 * reported from the SDK's own init listener.
 */
package com.google.ads.mediation.bigoads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public class BigoAdsInitializer {
    private static final String APP_KEY = "app_key";
    private static final String CHANNEL_KEY = "channel";
    private static final String DEBUG_KEY = "debug";
    public static void initialize(
            Context context,
            final InitializationCompleteCallback initializationCallback,
            List<MediationConfiguration> mediationConfigurationList) {
        // A null context still reports success to the callback, then returns before any SDK call.
        if (context == null) {
            Log.e(BigoAdsCustomEvent.TAG, "Unable to init bigo ads sdk due to null context.");
            if (initializationCallback != null) {
                initializationCallback.onInitializationSucceeded();
            }

            return;
        }

        String appKey = null;
        String channel = null;
        String isDebugStr = null;

        // get serverParameters from mediationConfigurationList.
        if (mediationConfigurationList != null && mediationConfigurationList.size() > 0) {
            // Each parsed JSON overwrites all three values, and optString gives "" for a missing
            // key. For example, with [{"channel":"a"}, {"app_key":"k"}] the loop stops at the
            // second entry with channel "".
            for (MediationConfiguration configuration : mediationConfigurationList) {
                Bundle serverParameters = configuration.getServerParameters();
                if (serverParameters != null) {
                    String parameter = serverParameters.getString("parameter");
                    if (!TextUtils.isEmpty(parameter)) {
                        try {
                            JSONObject jo = new JSONObject(parameter);
                            appKey = jo.optString(APP_KEY);
                            channel = jo.optString(CHANNEL_KEY);
                            isDebugStr = jo.optString(DEBUG_KEY);
                            if (!TextUtils.isEmpty(appKey)) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Covers both an empty list and configurations where no app key was found; the caller sees
        // success but the SDK stays uninitialized.
        if (TextUtils.isEmpty(appKey)) {
            if (initializationCallback != null) {
                initializationCallback.onInitializationSucceeded();
            }
            return;
        }

        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAppId(appKey);
        builder.setChannel(channel);
        // Only the exact string "true" turns debug on; a missing key (""), "TRUE" or "1" leave it
        // off.
        boolean isDebug = "true".equals(isDebugStr);
        builder.setDebug(isDebug);
        BigoAdsUtils.setDebugEnabled(isDebug);

        // With no callback, a null listener is passed, so nobody is notified when the SDK
        // finishes.
        BigoAdSdk.InitListener initListener = null;
        if (initializationCallback != null) {
            initListener = new BigoAdSdk.InitListener() {
                @Override
                public void onInitialized() {
                    BigoAdsUtils.logDebug("Succeed to init bigo ads sdk.");
                    if (initializationCallback != null) {
                        initializationCallback.onInitializationSucceeded();
                    }
                }
            };
        }

        // The application context is passed, so the SDK holds no reference to an activity.
        BigoAdSdk.initialize(context.getApplicationContext(), builder.build(), initListener);
    }
}
