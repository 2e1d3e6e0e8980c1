package unnamed;

import java.util.HashMap;
import java.util.Map;

// One cached ad of the SDK facade (AdManager.adCache); the statics hand a unit and its parameters to the ad activity.
public class AdCache {
    public static Map<String, AdUnit> callbacks = new HashMap<>();
    public static Map<String, AdParams> params = new HashMap<>();
}
