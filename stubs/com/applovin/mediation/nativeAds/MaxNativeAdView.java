// Stand-in for AppLovin MAX's MaxNativeAdView; not served. An empty ad view: no asset views.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Every asset getter returns null, unlike AppLovin MAX, which returns the views bound through the
 * binder; only getMainView gives the binder's view, and the template constructor leaves it null.
 */
public class MaxNativeAdView extends FrameLayout {
    private View mainView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.mainView = binder.mainView;
    }

    public MaxNativeAdView(String templateName, Context context) {
        super(context);
    }

    public TextView getTitleTextView() {
        return null;
    }

    public TextView getBodyTextView() {
        return null;
    }

    public Button getCallToActionButton() {
        return null;
    }

    public TextView getAdvertiserTextView() {
        return null;
    }

    public ImageView getIconImageView() {
        return null;
    }

    public View getMainView() {
        return mainView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return null;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return null;
    }
}
