/*
 * Process-wide singleton that passes URL loads to Glide as bitmap requests. The result comes back
 * through an ImageCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// Loads a picture from a URL into a bitmap callback (Glide).
public class ImageLoader2 {
    private static ImageLoader2 instance;
    private final Context appContext;

    private ImageLoader2(Context context) {
        // Keeps only the application context, so the static instance holds no activity and Glide
        // requests follow the application's lifecycle rather than a screen's.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads calling at once cannot create two instances. A context passed
     * after the first call is ignored.
     */
    public static synchronized ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader2(context);
        }
        return instance;
    }

    public void load(final String url, ImageView.ScaleType scaleType, final ImageCallback callback) {
        // On failure the callback gets code -1 with the URL as its message. onLoadCleared sends
        // nothing to the callback.
        Glide.with(appContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onError(-1, url);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
