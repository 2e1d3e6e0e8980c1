/*
 * Provides a single shared extractor factory for the player library. The no-argument form takes
 * its list from a library static method, and the URI form delegates to ExtractorUtil, passing this
 * factory.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.Extractor;
import com.applovin.exoplayer2.e.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactory2 implements ExtractorsFactory {

    public static final ExtractorsFactory2 INSTANCE = new ExtractorsFactory2();

    private ExtractorsFactory2() {
        // Prevent instantiation.
    }

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a.O0O0O0O();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The factory itself is passed along, so ExtractorUtil can build its extractors from it.
        return ExtractorUtil.createExtractors(this, uri, map);
    }
}
