/*
 * Stateless singleton extractor factory: the no-argument method returns a library helper's
 * extractor array, and the URI-and-headers overload passes itself to ExtractorUtil.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.Extractor;

import java.util.Map;

public final class ExtractorsFactory implements com.applovin.exoplayer2.e.ExtractorsFactory {
    public static final ExtractorsFactory INSTANCE = new ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.f.d.O0O0O0O();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ExtractorsFactory() {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtil.createExtractors(this, uri, map);
    }
}
