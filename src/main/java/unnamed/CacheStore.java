package unnamed;

import android.content.Context;

// The ad SDK's cached server values (transaction ids, price estimates). Not served: empty.
public class CacheStore {
    private static CacheStore instance;

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    public String queryString(String key) {
        return null;
    }

    public double getEstimatedRevenue(String slotId, int priceLevel) {
        return 0;
    }
}
