package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.g.g;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorFactory implements l {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    private ExtractorFactory() {
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorUtil.getExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return g.O0O0O0O();
    }
}
