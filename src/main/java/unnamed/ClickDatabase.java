package unnamed;

import android.content.Context;

// Store of the ad SDK's click records. The SDK's store is not served: it holds no record and keeps none.
public class ClickDatabase {
    private static ClickDatabase instance;

    public static class ClickRecord {
        public int rowId;
        public int status;
    }

    public static synchronized ClickDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ClickDatabase();
        }
        return instance;
    }

    public boolean exists(String key) {
        return false;
    }

    public ClickRecord findRecord(String packageName) {
        return null;
    }

    public void updateRow(int rowId, long time, int status) {
    }

    public void recordHit(String packageName, long time) {
    }
}
