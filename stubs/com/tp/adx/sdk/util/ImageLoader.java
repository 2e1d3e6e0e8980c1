// Stand-in for TradPlus's image loader; not served: no disk cache (null), nothing kept.
package com.tp.adx.sdk.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ImageLoader {
    public Handler f = new Handler(Looper.getMainLooper());

    public Bitmap getBitmapFromDiskCache(ResourceEntry entry, int reqWidth, int reqHeight) {
        return null;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    }
}
