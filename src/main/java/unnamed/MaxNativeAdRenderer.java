/*
 * Builds and fills native ad views for the AppLovin MAX SDK. createAdView inflates a layout picked
 * by resolveViewLayout, swaps the call-to-action, media and options placeholders for the view
 * types the SDK view expects, and binds a MaxNativeAdView to the ids in the AdParams it is given,
 * which it also keeps in viewIds. bindAdView then resizes the options and media children, fills in
 * empty texts and a missing icon, records the shown texts and sets which parts are clickable from
 * the ad config. Each step in bindAdView catches its own exceptions, so a view that lacks a part
 * is left as it is.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.sdk.nativeAd.AppLovinOptionsView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.List;
import java.util.Locale;

public class MaxNativeAdRenderer extends AdLayoutHelper {
    /**
     * Set on each createAdView call and handed to the color and style helpers; a later call
     * overwrites it.
     */
    private AdParams viewIds;

    /**
     * Reads the current title, body, call-to-action and advertiser texts and stores each through
     * putTextOverride under its own key. Each read has its own try, so a missing view, such as a
     * null advertiser view, skips just that one text.
     */
    private void trackTexts(MaxNativeAdView adView) {
        TextView titleView;
        try {
            titleView = adView.getTitleTextView();
            putTextOverride(StringDecoder.decode("", ""), titleView.getText().toString());
        } catch (Exception e) {
        }
        try {
            titleView = adView.getBodyTextView();
            putTextOverride(StringDecoder.decode("", ""), titleView.getText().toString());
        } catch (Exception e) {
        }
        try {
            // The call-to-action Button is a TextView, so the same variable can hold it.
            titleView = adView.getCallToActionButton();
            putTextOverride(StringDecoder.decode("", ""), titleView.getText().toString());
        } catch (Exception e) {
        }
        try {
            titleView = adView.getAdvertiserTextView();
            putTextOverride(StringDecoder.decode("", ""), titleView.getText().toString());
        } catch (Exception e) {
        }
    }

    /**
     * Sets the title, body, icon, call-to-action and main view clickable or not, each by isAllowed
     * with its own key and the config. When getFallbackList returns null or an empty list nothing
     * changes, and the views keep whatever clickability they had.
     */
    private void setViewsClickable(MaxNativeAdView maxAdView, AdConfig2 targetConfig) {
        try {
            List<String> clicableList = getFallbackList(targetConfig);
            if (clicableList != null && !clicableList.isEmpty() && maxAdView != null) {
                View maxNativeAdView = maxAdView.getTitleTextView();
                if (maxNativeAdView != null) {
                    maxNativeAdView.setClickable(isAllowed(StringDecoder.decode("", ""), targetConfig));
                }

                maxNativeAdView = maxAdView.getBodyTextView();
                if (maxNativeAdView != null) {
                    maxNativeAdView.setClickable(isAllowed(StringDecoder.decode("", ""), targetConfig));
                }

                maxNativeAdView = maxAdView.getIconImageView();
                if (maxNativeAdView != null) {
                    maxNativeAdView.setClickable(isAllowed(StringDecoder.decode("", ""), targetConfig));
                }

                maxNativeAdView = maxAdView.getCallToActionButton();
                if (maxNativeAdView != null) {
                    maxNativeAdView.setClickable(isAllowed(StringDecoder.decode("", ""), targetConfig));
                }

                maxNativeAdView = maxAdView.getMainView();
                if (maxNativeAdView != null) {
                    maxNativeAdView.setClickable(isAllowed(StringDecoder.decode("", ""), targetConfig));
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Makes the first child of the media container wrap its height and sit centered; only
     * FrameLayout params are changed, since those are the ones that carry gravity.
     */
    private void fixMediaContentLayout(MaxNativeAdView maxAdView) {
        if (maxAdView != null) {
            try {
                ViewGroup maxMediaView = maxAdView.getMediaContentViewGroup();
                if (maxMediaView != null && maxMediaView.getChildCount() > 0) {
                    View maxMediaContentView = maxMediaView.getChildAt(0);
                    ViewGroup.LayoutParams adInnerContentParams = maxMediaContentView.getLayoutParams();
                    if (adInnerContentParams instanceof FrameLayout.LayoutParams) {
                        adInnerContentParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        ((FrameLayout.LayoutParams) adInnerContentParams).gravity = Gravity.CENTER;
                        maxMediaContentView.setLayoutParams(adInnerContentParams);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills empty assets: an empty body takes the title text, and an empty call-to-action takes
     * the text getLocaleTag gives for the view's context. All three texts are read before any is
     * set, so a body filled from the title does not affect the call-to-action check. The icon part
     * is a separate try, so a failure in the text part still lets a missing icon be set.
     */
    private void fillMissingAssets(MaxNativeAdView nativeContainer) {
        try {
            View nativeAdAdvertiserView = nativeContainer.getTitleTextView();
            String nativeAdTitle = ((TextView) nativeAdAdvertiserView).getText().toString();
            nativeAdAdvertiserView = nativeContainer.getBodyTextView();
            String nativeAdDescription = ((TextView) nativeAdAdvertiserView).getText().toString();
            nativeAdAdvertiserView = nativeContainer.getCallToActionButton();
            String nativeCallToAction = ((TextView) nativeAdAdvertiserView).getText().toString();

            if (TextUtils.isEmpty(nativeAdDescription)) {
                nativeAdAdvertiserView = nativeContainer.getBodyTextView();
                ((TextView) nativeAdAdvertiserView).setText(nativeAdTitle);
            }
            if (TextUtils.isEmpty(nativeCallToAction)) {
                nativeAdAdvertiserView = nativeContainer.getCallToActionButton();
                ((TextView) nativeAdAdvertiserView).setText(getLocaleTag(nativeContainer.getContext()));
            }
        } catch (Exception e) {
        }
        //Fill in a missing icon
        try {
            ImageView iconImageView = nativeContainer.getIconImageView();
            // When the image view holds no drawable, setIconFromData puts one into that same view.
            if (iconImageView.getDrawable() == null) {
                String iconArg = StringDecoder.decode("", "");
                setIconFromData(iconArg, iconImageView);
            }
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Returns a view bound to the ids in adParams when a layout is resolved, and otherwise a plain
     * MaxNativeAdView, so callers never get null. A null adConfig goes straight to that fallback.
     * forceAdLayoutName is lowercased with the English locale so the lowercasing itself does not
     * vary with the device locale.
     */
    public MaxNativeAdView createAdView(Context context, AdParams adParams, AdConfig2 adConfig, String forceAdLayoutName) {
        viewIds = adParams;
        MaxNativeAdView adView = null;
        if (adConfig != null) {
            if (forceAdLayoutName != null) {
                forceAdLayoutName = forceAdLayoutName.toLowerCase(Locale.ENGLISH);
            }
            //Create view from layout
            int layoutId = resolveViewLayout(context, adConfig, viewIds, forceAdLayoutName);
            // A positive id means a layout was found; zero or less only writes a log line and
            // leaves adView null for the fallback below.
            if (layoutId > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View nativeAdLayout = layoutInflater.inflate(layoutId, null);
                // MaxNativeAdView exposes the call-to-action as a Button, so any other view under
                // that id is swapped for a non-clickable, single-line Button that keeps its
                // background and, when it was a TextView, its text colors.
                View view = nativeAdLayout.findViewById(adParams.getCallToActionId());
                if (view != null) {
                    if (!(view instanceof Button)) {
                        Button newBtn = new Button(context);
                        if (view instanceof TextView) {
                            TextView btn = (TextView) view;
                            newBtn.setTextColor(btn.getTextColors());
                        }
                        newBtn.setClickable(false);
                        newBtn.setSingleLine(true);
                        newBtn.setBackground(view.getBackground());
                        replaceView(view, newBtn);
                    }
                    view.setClickable(false);
                }
                // Media and options placeholders are replaced by empty FrameLayouts unless they
                // already are one, so the ad content has a frame container to go into.
                view = nativeAdLayout.findViewById(adParams.getMediaContentId());
                if (view != null) {
                    if (!(view instanceof FrameLayout)) {
                        FrameLayout mediaContainer = new FrameLayout(context);
                        replaceView(view, mediaContainer);
                    }
                }

                view = nativeAdLayout.findViewById(adParams.getOptionsContentId());
                if (view != null) {
                    if (!(view instanceof FrameLayout)) {
                        FrameLayout choicesContainer = new FrameLayout(context);
                        replaceView(view, choicesContainer);
                    }
                }
                // Built only after the placeholder swaps above; each asset is found by the
                // matching id from adParams, and the advertiser id is bound without any check or
                // swap.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeAdLayout)
                        .setTitleTextViewId(adParams.getTitleId())
                        .setBodyTextViewId(adParams.getBodyId())
                        .setAdvertiserTextViewId(adParams.getAdvertiserId())
                        .setIconImageViewId(adParams.getIconId())
                        .setMediaContentViewGroupId(adParams.getMediaContentId())
                        .setOptionsContentViewGroupId(adParams.getOptionsContentId())
                        .setCallToActionButtonId(adParams.getCallToActionId())
                        .build();
                adView = new MaxNativeAdView(binder, context);
                // Colors are applied at once while styling goes through applyStyleDeferred; both
                // use the ids just stored in viewIds.
                applyColors(adView, adConfig, viewIds);
                applyStyleDeferred(adView, viewIds);
            } else {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adConfig.getName() + StringDecoder.decode("", ""));
            }
        }
        if (adView == null) {
            adView = new MaxNativeAdView("", context);
        }
        return adView;
    }

    /**
     * Order matters: empty assets are filled before trackTexts, so the stored texts include
     * fill-ins such as the title copied into the body, and clickability is set last.
     */
    public void bindAdView(Context context, MaxNativeAdView adView, AdConfig2 adConfig) {
        if (adView != null) {
            try {
                final MaxNativeAdView maxAdView = adView;
                // The media fix is posted to run after a 10 ms delay instead of inline, so it acts
                // on whatever child the media container holds by then.
                maxAdView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fixMediaContentLayout(maxAdView);
                        } catch (Exception e) {
                        }
                    }
                }, 10);
            } catch (Exception e) {
            }
        }
        // Adjust for options layout
        adjustOptionsLayout(context, adView);
        //Detect missing assets
        fillMissingAssets(adView);
        trackTexts(adView);
        setViewsClickable(adView, adConfig);
    }

    public void adjustOptionsLayout(Context context, MaxNativeAdView adView) {
        if(adView != null){
            try {
                ViewGroup optionsChoiceView = adView.getOptionsContentViewGroup();
                if (optionsChoiceView != null && optionsChoiceView.getChildCount() > 0) {
                    View optionsInnerChoiceView = optionsChoiceView.getChildAt(0);
                    if (optionsInnerChoiceView != null) {
                        ViewGroup.LayoutParams adInnerContentParams = optionsInnerChoiceView.getLayoutParams();
                        if (adInnerContentParams != null) {
                            adInnerContentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            adInnerContentParams.height = AppUtils.dpToPx(context, 20.0F);
                            optionsInnerChoiceView.setLayoutParams(adInnerContentParams);
                        }
                    }
                    // Inner try so a failure in the AppLovinOptionsView part is logged and the
                    // media centering below still runs.
                    try {

                        if (optionsInnerChoiceView instanceof AppLovinOptionsView) {
                            View optionsInnerView = ((AppLovinOptionsView) optionsInnerChoiceView).getChildAt(0);
                            ViewGroup.LayoutParams adInnerContentParams = optionsInnerView.getLayoutParams();
                            if (adInnerContentParams != null) {
                                adInnerContentParams.width = AppUtils.dpToPx(context, 16.0F);
                                // Height copies the width so the inner options view stays square.
                                adInnerContentParams.height = adInnerContentParams.width;
                                optionsInnerView.setLayoutParams(adInnerContentParams);
                            }
                        }
                    } catch (Exception e) {
                        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                    }
                }

                ViewGroup adMediaView = adView.getMediaContentViewGroup();
                if (adMediaView instanceof FrameLayout && adMediaView.getChildCount() > 0) {
                    View optionsInnerView = adMediaView.getChildAt(0);
                    ViewGroup.LayoutParams adInnerContentParams = optionsInnerView.getLayoutParams();
                    if (adInnerContentParams instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) adInnerContentParams).gravity = Gravity.CENTER;
                        optionsInnerView.setLayoutParams(adInnerContentParams);
                    }

                }

            } catch (Exception e) {
            }
        }

    }
}
