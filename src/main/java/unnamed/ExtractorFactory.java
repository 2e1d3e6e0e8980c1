/*
 * Singleton extractor factory: the Uri-and-map variant passes itself, the uri and the map to
 * ExtractorUtil.createExtractors, and the no-argument variant returns the result of a static call
 * on class g.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.g.g;
import com.applovin.exoplayer2.e.Extractor;


import java.util.Map;

public final class ExtractorFactory implements com.applovin.exoplayer2.e.ExtractorsFactory {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    private ExtractorFactory() {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtil.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return g.O0O0O0O();
    }
}
