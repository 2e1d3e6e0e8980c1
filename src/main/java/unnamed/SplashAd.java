package unnamed;

import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashLoadWithCodeListener;
import com.mbridge.msdk.out.MBSplashShowListener;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

/**
 * Splash ad contract; load and show callbacks are set through separate listener setters.
 */
public interface SplashAd {
    public void setShowListener(@NotNull MBSplashShowListener showListener);
    public void show();
    public void showIn(@NotNull ViewGroup parent);
    /**
     * Takes the parent container and an extra context string.
     */
    public void preload(@NotNull ViewGroup parent,@NotNull String extContext);
    public void notifyEvent(@NotNull String event, @NotNull String data);
    public void setPlacementId(@NotNull String placementId);
    public void setLoadListener(@NotNull MBSplashLoadWithCodeListener loadListener); // mb加载回调
    public void onDestroy();
    public void setExtraInfo(@NotNull JSONObject extraInfoJson);
}
