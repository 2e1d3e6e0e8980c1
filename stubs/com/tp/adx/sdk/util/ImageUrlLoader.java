// Stand-in for TradPlus's image URL loader; not served. Only the listener type the code implements.
package com.tp.adx.sdk.util;

public class ImageUrlLoader {
    public interface HttpLoadListener {
        void onLoadSuccess(ResourceEntry entry);

        void onLoadFail(ResourceEntry entry, String failReason);
    }
}
