/*
 * Receives either the decoded bitmap or an error code with a message.
 */
package unnamed;

import android.graphics.Bitmap;

// Result of ImageLoader2.load.
public interface ImageCallback {
    void onLoaded(Bitmap bitmap);

    void onError(int code, String message);
}
