package unnamed;

import android.content.Context;

import java.util.Map;

// Store of the ad SDK's show results. The SDK's store is not served: records are dropped and both counts stay 0.
public class ResultRecorder {
    private static ResultRecorder instance;

    public static synchronized ResultRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new ResultRecorder();
        }
        return instance;
    }

    public void record(String action, String category, String subtype) {
    }

    public void recordWithParams(String action, String category, String label, String subtype,
                                 Map<String, Object> params, String consentTime) {
    }

    public long getPrimaryCount() {
        return 0;
    }

    public long getSecondaryCount() {
        return 0;
    }
}
