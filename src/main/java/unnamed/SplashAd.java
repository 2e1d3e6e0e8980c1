/*
 * Contract for a splash ad that uses MBridge SDK listeners. It covers setup through init, loading
 * through preload or preloadByToken, showing inside a ViewGroup, and cleanup through onDestroy,
 * with load and show listeners and extra JSON info set separately.
 */
package unnamed;

import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashLoadWithCodeListener;
import com.mbridge.msdk.out.MBSplashShowListener;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public interface SplashAd {
    public void setShowListener(@NotNull MBSplashShowListener showListener);
    public void preload();
    public void showIn(@NotNull ViewGroup parent);
    /**
     * Shows the ad in the parent container from a bid token.
     */
    public void showIn(@NotNull ViewGroup parent,@NotNull String bidToken);
    public void init(@NotNull String placementId, @NotNull String adUnitId);
    public void preloadByToken(@NotNull String token);
    public void setLoadListener(@NotNull MBSplashLoadWithCodeListener loadListener); // mb加载回调
    public void onDestroy();
    public void setExtraInfo(@NotNull JSONObject extraInfoJson);
}
