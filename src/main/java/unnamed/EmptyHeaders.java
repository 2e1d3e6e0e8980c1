/*
 * Returns an immutable empty map, ignoring the source argument entirely.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyHeaders {
    public static Map emptyMap(com.applovin.exoplayer2.k.i source) {
        Map headers = Collections.emptyMap();
        return headers;
    }
}
