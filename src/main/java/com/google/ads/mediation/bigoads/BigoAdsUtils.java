/*
 * Static helpers shared by the adapter: a debug switch that gates log output, a mapping from Bigo
 * SDK errors to Google AdError, and parsing of the slot id from the same JSON "parameter" server
 * string used at initialization. sIsDebug is process-wide state written by BigoAdsInitializer and
 * read by both log methods. Until setDebugEnabled(true) is called, nothing is logged.
 */
package com.google.ads.mediation.bigoads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.json.JSONObject;

public class BigoAdsUtils {
    private static final String SLOT_ID = "slot_id";
    /**
     * Shared by all callers, with no synchronization; it defaults to false, so logging is off.
     */
    private static boolean sIsDebug = false;

    public static void setDebugEnabled(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void logDebug(String msg) {
        if (sIsDebug) {
            Log.d(BigoAdsCustomEvent.TAG, msg);
        }
    }

    /**
     * Errors are suppressed too when debug is off, unlike the Log.e calls made directly elsewhere.
     */
    public static void logError(String msg) {
        if (sIsDebug) {
            Log.e(BigoAdsCustomEvent.TAG, msg);
        }
    }

    public static AdError convertAdError(sg.bigo.ads.api.AdError adError) {
        if (adError == null) {
            // A null SDK error still yields a usable AdError with code 0, so callers need no null
            // check.
            return new AdError(0, "null error msg", "");
        }
        int errorCode;
        // Traced: 1001 gives 1, 1003 gives 2, 1004 gives 3; 1000, 1002, 1005, 1006 and any other
        // code give 0. The domain is always an empty string.
        switch (adError.getCode()) {
            case 1000:
            case 1002:
            case 1005:
            case 1006:
            default:
                errorCode = 0;
                break;
            case 1001:
                errorCode = 1;
                break;
            case 1003:
                errorCode = 2;
                break;
            case 1004:
                errorCode = 3;
                break;
        }
        return new AdError(errorCode, adError.getMessage(), "");
    }

    /**
     * Parsing slot id from {@link MediationRewardedAdConfiguration}
     * @return null if none found.
     */
    @Nullable
    public static String getSlotId(MediationRewardedAdConfiguration configuration) {
        Bundle serverParameters = null;
        if (configuration != null) {
            serverParameters = configuration.getServerParameters();
        } else {
            // A null configuration returns null immediately, as does a missing server bundle
            // below.
            return null;
        }
        String slotId = null;
        if (serverParameters != null) {
            String parameter = serverParameters.getString("parameter");
            slotId = parseSlotId(parameter);
        }

        return slotId;
    }

    /**
     * Parsing slot id from parameter string.
     * @return null if none found.
     */
    @Nullable
    public static String parseSlotId(String parameter) {
        if (!TextUtils.isEmpty(parameter)) {
            try {
                JSONObject jo = new JSONObject(parameter);
                // A JSON without "slot_id" yields an empty string, not null, so callers should
                // test with TextUtils.isEmpty.
                return jo.optString(SLOT_ID);
            } catch (Exception e) {
                // Invalid JSON is printed and falls through to return null.
                e.printStackTrace();
            }
        }

        return null;
    }

}
