/*
 * Receives the result of an image download and reports it to the loader by sending a message
 * through loader.f: what is 1 on success and 2 on failure, and the resource URL goes under
 * "image_key". On success the bitmap is first decoded from the disk cache at reqWidth by reqHeight
 * and added to the memory cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.tp.adx.sdk.util.ImageLoader;
import com.tp.adx.sdk.util.ImageUrlLoader;
import com.tp.adx.sdk.util.ResourceEntry;

public class ImageLoadListener implements ImageUrlLoader.HttpLoadListener {
    public final ImageLoader loader;
    public final int reqWidth;
    public final int reqHeight;

    public ImageLoadListener(ImageLoader loader, int reqWidth, int reqHeight) {
        this.loader = loader;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    public void onLoadSuccess(ResourceEntry entry) {
        Message msg = loader.f.obtainMessage();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("image_key", entry.resourceUrl);
        msg.setData(data);

        // The bitmap is cached before sending, so the receiver can look it up by URL; if decoding
        // yields null the success message is still sent, with nothing cached.
        Bitmap bitmap = loader.getBitmapFromDiskCache(entry, reqWidth, reqHeight);
        if (bitmap != null) {
            loader.addBitmapToMemoryCache(entry.resourceUrl, bitmap);
        }
        loader.f.sendMessage(msg);
    }

    @Override
    public void onLoadFail(ResourceEntry entry, String failReason) {
        Message msg = loader.f.obtainMessage();
        msg.what = 2;
        Bundle data = new Bundle();
        data.putString("image_key", entry.resourceUrl);
        msg.setData(data);
        loader.f.sendMessage(msg);
    }
}
