/*
 * Singleton extractors factory whose two overloads hand back arrays of media extractors.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.c.b;
import com.applovin.exoplayer2.e.Extractor;


import java.util.Map;

public final class DefaultExtractorFactory implements com.applovin.exoplayer2.e.ExtractorsFactory {
    public static final DefaultExtractorFactory INSTANCE = new DefaultExtractorFactory();

    private DefaultExtractorFactory() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return b.O0O0O0O();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI-and-map variant delegates to ExtractorUtil, passing this factory along.
        return ExtractorUtil.createExtractors(this, uri, map);
    }
}
