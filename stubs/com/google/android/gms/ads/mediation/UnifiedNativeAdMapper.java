// Stand-in for Google Mobile Ads' UnifiedNativeAdMapper (mediation host); not served. Holds what the adapter sets; nothing is shown.
package com.google.android.gms.ads.mediation;

import android.view.View;
import java.util.Map;

/**
 * Every setter and tracking method does nothing, so the headline, body, views and overrides are
 * not kept, unlike Google Mobile Ads, which stores them for the native ad.
 */
public abstract class UnifiedNativeAdMapper {
    public void setHeadline(String headline) {
    }

    public void setBody(String body) {
    }

    public void setCallToAction(String callToAction) {
    }

    public void setHasVideoContent(boolean hasVideoContent) {
    }

    public void setMediaView(View mediaView) {
    }

    public void setAdChoicesContent(View adChoicesContent) {
    }

    public void setOverrideClickHandling(boolean overrideClickHandling) {
    }

    public void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }
}
