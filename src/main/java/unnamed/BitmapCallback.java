/*
 * Receives the loaded bitmap, or a failure code and message.
 */
package unnamed;

import android.graphics.Bitmap;

// Result of AdEventReporter.loadBitmap.
public interface BitmapCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure(int code, String message);
}
