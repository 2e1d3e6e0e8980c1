package unnamed;

import android.content.Context;

// The ad SDK's impression store. Not served: impressions are dropped.
public class ImpressionStore {
    private static ImpressionStore instance;

    public static synchronized ImpressionStore getInstance(Context context) {
        if (instance == null) {
            instance = new ImpressionStore();
        }
        return instance;
    }

    public void save(AdImpression impression) {
    }
}
