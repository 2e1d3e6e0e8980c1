package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class ExtractorsFactory implements com.applovin.exoplayer2.e.l {
    public static final ExtractorsFactory INSTANCE = new ExtractorsFactory();

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.f.d.O0O0O0O();
    }

    private ExtractorsFactory() {
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorUtil.detectExtractors(this, uri, map);
    }
}
