/*
 * Keeps one shared helper per process, made on the first getInstance call, that holds the
 * application context for picture loading. loadBitmap passes a URL and scale type to ImageLoader2
 * and relays its result to the caller's BitmapCallback, while track takes an event with two values
 * and returns at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

// The promo unit's helper: event tracking (the SDK's channel is not served: nothing is sent) and picture loading (Glide).
public class AdEventReporter {
    /**
     * Set once under the class lock; later getInstance calls reuse it whatever context they pass.
     */
    private static AdEventReporter instance;
    private final Context appContext;

    private AdEventReporter(Context context) {
        // Keeps the application context rather than the caller's, so a passed activity is not held
        // by the singleton.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized AdEventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventReporter(context);
        }
        return instance;
    }

    public void track(String event, Object value, Object extra) {
    }

    public void loadBitmap(String url, ImageView.ScaleType scaleType, final BitmapCallback callback) {
        // Adapts ImageLoader2's ImageCallback to BitmapCallback: a bitmap goes to onSuccess, an
        // error code and message to onFailure.
        ImageLoader2.getInstance(appContext).load(url, scaleType, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
