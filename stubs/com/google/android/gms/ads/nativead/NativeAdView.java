// Stand-in for Google Mobile Ads' NativeAdView (mediation host); not served. Holds the asset views; nothing is shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only the image and star-rating views are kept; the other view setters, setMediaView and
 * setNativeAd do nothing, unlike Google Mobile Ads, which registers those views and the ad.
 */
public class NativeAdView extends FrameLayout {
    private View imageView;
    private View starRatingView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public View getImageView() {
        return imageView;
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
