/*
 * Adapts a loaded Bigo NativeAd to Google's UnifiedNativeAdMapper. The constructor copies the
 * title, description and call to action, and creates the media and ad-options views that the
 * Google layout hosts. When trackViews runs, the clickable asset views are tagged with integers
 * chosen by their asset key. The container, media view, icon, options view and all clickable views
 * are then handed to the Bigo ad's registerViewForInteraction. Clicks and impressions are left to
 * the Bigo SDK, so recordImpression and handleClick do nothing.
 */
package com.google.ads.mediation.bigoads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.Map;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;

public class BigoNativeAdMapper extends UnifiedNativeAdMapper {
    private final Context context;
    private final NativeAd nativeAd;
    /**
     * Created once in the constructor and passed again in trackViews, so the same instances placed
     * in the layout are the ones the Bigo SDK fills.
     */
    private MediaView mediaView;
    private AdOptionsView adOptionsView;

    public BigoNativeAdMapper(Context context, NativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;

        setHeadline(nativeAd.getTitle());
        setBody(nativeAd.getDescription());
        setCallToAction(nativeAd.getCallToAction());

        NativeAd.CreativeType creativeType = nativeAd.getCreativeType();
        // Only the VIDEO creative type marks the ad as having video content.
        setHasVideoContent(creativeType == NativeAd.CreativeType.VIDEO);

        // media view
        mediaView = new MediaView(context);
        setMediaView(mediaView);

        // ad option
        adOptionsView = new AdOptionsView(context);
        setAdChoicesContent(adOptionsView);

        // icon
        nativeAd.hasIcon();
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);

        // These flags tell the Google SDK the mapper handles clicks and impressions itself, so its
        // own tracking is not used for this ad.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);

        if (nativeAd == null) {
            Log.e(BigoAdsCustomEvent.TAG, "Native ad is not ready.");
            return;
        }

        // Every clickable view, tagged or not, goes into the list the Bigo SDK registers for
        // clicks.
        ArrayList<View> clickViews = new ArrayList<>(clickableAssetViews.values());

        ImageView iconView = null;
        // The view under "3003" is passed as the icon only if it is an ImageView; otherwise null
        // is passed.
        View iconV = clickableAssetViews.get("3003");
        if (iconV != null && iconV instanceof ImageView) {
            iconView = (ImageView) iconV;
        }

        View headline = clickableAssetViews.get("3001");
        if (headline != null) {
            // setTag replaces any tag the app already set on this view.
            headline.setTag(Integer.valueOf(2));
        }

        View callToAction = clickableAssetViews.get("3004");
        if (callToAction != null) {
            callToAction.setTag(Integer.valueOf(6));
        }

        View body = clickableAssetViews.get("3002");
        if (body != null) {
            body.setTag(Integer.valueOf(7));
        }

        // These four keys all receive the same tag value, 10.
        String[] otherAssetKey = {"3005", "3006", "3007", "3009"};
        for (String key : otherAssetKey) {
            View assetView = clickableAssetViews.get(key);
            if (assetView != null) {
                assetView.setTag(Integer.valueOf(10));
            }
        }

        // A container that is not a ViewGroup is never registered, so the ad gets no Bigo click or
        // impression tracking.
        if (containerView instanceof ViewGroup) {
            nativeAd.registerViewForInteraction((ViewGroup)containerView,
                    mediaView, iconView, adOptionsView, clickViews);
        }
    }

    /**
     * Left empty because impression recording was overridden in trackViews.
     */
    @Override
    public void recordImpression() {

    }

    @Override
    public void handleClick(View view) {
        // Bigo ads sdk handle registered views' click automatically.
    }

    /**
     * Only delegates; the view registered with the Bigo ad is not unregistered here.
     */
    @Override
    public void untrackView(View view) {
        super.untrackView(view);
    }
}
