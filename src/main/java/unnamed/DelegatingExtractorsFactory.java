/*
 * Singleton ExtractorsFactory whose private constructor leaves INSTANCE as its only instance. The
 * Uri-and-map overload passes itself and both arguments to ExtractorUtil.createExtractors, and the
 * no-argument overload returns whatever the static library call produces.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.Extractor;
import com.applovin.exoplayer2.e.ExtractorsFactory;

import java.util.Map;

public final class DelegatingExtractorsFactory implements ExtractorsFactory {
    public static final DelegatingExtractorsFactory INSTANCE = new DelegatingExtractorsFactory();
    private DelegatingExtractorsFactory() {}
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtil.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.h.c.O0O0O0O();
    }
}
