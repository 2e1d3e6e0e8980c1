/*
 * One shared instance keeps a count for each pair of ad unit and name, keyed as id/name, in a map
 * that lives only as long as the process; every access is synchronized on that instance.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Counts the loads of each ad unit (kept in memory) against the unit's show limit.
public class ShowCounter {
    private static ShowCounter instance;
    private final Map<String, Long> counts = new HashMap<>();

    public static synchronized ShowCounter getInstance(Context context) {
        if (instance == null) {
            instance = new ShowCounter();
        }
        return instance;
    }

    public synchronized long getCount(String adUnitId, String adName) {
        // A key that was never incremented reads as 0.
        Long count = counts.get(adUnitId + "/" + adName);
        return count == null ? 0L : count;
    }

    public synchronized void incrementCount(String adUnitId, String adName, int limit) {
        counts.put(adUnitId + "/" + adName, getCount(adUnitId, adName) + 1L);
    }

    /**
     * A limit of 0 or less means no limit; with a limit of 3, this turns true once three loads are
     * counted.
     */
    public synchronized boolean isLimitReached(String adUnitId, String adName, int limit) {
        return limit > 0 && getCount(adUnitId, adName) >= limit;
    }
}
