package unnamed;

import android.content.Context;

import java.util.Map;

// The ad SDK's revenue upload. Not served: nothing is sent.
public class RevenueReporter {
    private static RevenueReporter instance;

    public static synchronized RevenueReporter getInstance(Context context) {
        if (instance == null) {
            instance = new RevenueReporter();
        }
        return instance;
    }

    public void report(Map<String, Object> values) {
    }
}
