/*
 * Shows a native ad from the Google Mobile Ads SDK inside a host ViewGroup. populate stores the
 * AdParams in the shared options field and resolves a layout through the inherited
 * resolveViewLayout. inflateTemplate then inflates that layout, and bindAdViews wraps it in a
 * NativeAdView, registers and fills the asset views, adds a MediaView and binds the ad; populate
 * finishes with the inherited applyColors and postStyle. bindAdViews reads options, so it works
 * only when reached through populate.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on AdLayoutHelper for layout lookup, colors, styling, the per-asset isAllowed check, the
 * fallback call-to-action text and icon data; options holds the last populate's AdParams between
 * calls.
 */
public class AdMobNativeAdRenderer extends AdLayoutHelper {

    //Layout config and view ids
    private AdParams options;

    /**
     * Throws AndroidRuntimeException for a null host or a layout id of 0 or less. It inflates with
     * no parent, so the view starts unattached and takes its layout params from the addView call
     * below.
     */
    private void inflateTemplate(ViewGroup viewGroup, int templateLayout, NativeAd nativeAd, AdConfig2 adConfig2) {
        if (viewGroup == null) throw new AndroidRuntimeException(StringDecoder.decode("", ""));

        if (templateLayout <= 0) throw new AndroidRuntimeException(StringDecoder.decode("", ""));

        View content = null;
        try {
            View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(templateLayout, null);
            content = bindAdViews(inflatedView, nativeAd, adConfig2);
        } catch (Exception e) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        try {
            // Clears the host first so it holds only the new ad view, which spans the host's width
            // and wraps its height.
            viewGroup.removeAllViews();
            viewGroup.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Shows the host if it was hidden or gone before the ad arrived.
            if (viewGroup.getVisibility() != View.VISIBLE) {
                viewGroup.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Even an Error from the constructor is caught and logged, so the result is then null and
     * bindAdViews skips both the media slot and the media registration.
     */
    private MediaView createMediaView(Context context) {
        MediaView mediaView = null;

        try {
            mediaView = new MediaView(context);
        } catch (Exception e) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        } catch (Error er) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + er);
        }

        return mediaView;
    }

    /**
     * Passes each asset of the ad to the inherited putTextOverride under its own key. Each read
     * has its own try, so a missing asset, such as a null icon failing at getUri, drops only that
     * entry.
     */
    private void logAdAssets(NativeAd nativeAd) {
        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getHeadline());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getBody());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getAdvertiser());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getPrice());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getStore());
        } catch (Exception ignored) {
        }

        try {
            // The AdChoices entry is its text, a fixed separator, then its image URIs as a list
            // string such as "[uri1, uri2]".
            List<String> chosenImages = new ArrayList<>();
            for (NativeAd.Image image : nativeAd.getAdChoicesInfo().getImages()) {
                chosenImages.add(image.getUri().toString());
            }
            String adText = nativeAd.getAdChoicesInfo().getText().toString();
            putTextOverride(StringDecoder.decode("", ""), adText + StringDecoder.decode("", "") + chosenImages.toString());
        } catch (Exception ignored) {
        }

        try {
            List<String> images = new ArrayList<>();
            for (NativeAd.Image image : nativeAd.getImages()) {
                images.add(image.getUri().toString());
            }
            putTextOverride(StringDecoder.decode("", ""), images.toString());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getCallToAction());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getIcon().getUri().toString());
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(StringDecoder.decode("", ""), nativeAd.getStarRating().toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the NativeAdView around rootView and returns it for inflateTemplate to add to the
     * host. An asset view is registered only when it is found under its options id and isAllowed
     * passes for that role and config.
     */
    private View bindAdViews(View rootView, NativeAd nativeAd, AdConfig2 adConfig2) throws Exception {

        NativeAdView nativeAdView = new NativeAdView(rootView.getContext());

        // A view can have only one parent, so any old parent is detached first;
        // nativeAdView.addView would throw otherwise.
        try {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        nativeAdView.addView(rootView);

        View headlineView = rootView.findViewById(options.getHeadlineViewId());
        // After the addView above, rootView's subtree lies inside nativeAdView, so lookups from
        // either root find the same views.
        View imageView = nativeAdView.findViewById(options.getImageViewId());
        View bodyView = nativeAdView.findViewById(options.getBodyViewId());
        View callToActionView = nativeAdView.findViewById(options.getCallToActionViewId());
        View iconViewView = nativeAdView.findViewById(options.getIconViewId());
        View ratingBarView = nativeAdView.getStarRatingView();

        if (headlineView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setHeadlineView(headlineView);
        }

        if (imageView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setImageView(imageView);
        }

        if (bodyView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setBodyView(bodyView);
        }

        if (callToActionView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setCallToActionView(callToActionView);
        }

        if (iconViewView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setIconView(iconViewView);
        }

        if (ratingBarView != null && isAllowed(StringDecoder.decode("", ""), adConfig2)) {
            nativeAdView.setStarRatingView(ratingBarView);
        }

        String headline = nativeAd.getHeadline();

        // Headline text is written only when it is non-empty; otherwise the layout's own text and
        // visibility stay.
        if (headlineView instanceof TextView && !TextUtils.isEmpty(headline)) {
            ((TextView) headlineView).setText(headline);
            headlineView.setVisibility(View.VISIBLE);
        }

        if (bodyView instanceof TextView) {
            bodyView.setVisibility(View.VISIBLE);
            // An empty body falls back to the headline, so an ad with no body repeats its
            // headline.
            if (!TextUtils.isEmpty(nativeAd.getBody())) {
                ((TextView) bodyView).setText(nativeAd.getBody());
            } else {
                ((TextView) bodyView).setText(headline);
            }
        }

        if (callToActionView instanceof TextView) {
            callToActionView.setVisibility(View.VISIBLE);
            // An empty call to action falls back to the inherited getLocaleTag text for the view's
            // context.
            if (!TextUtils.isEmpty(nativeAd.getCallToAction())) {
                ((TextView) callToActionView).setText(nativeAd.getCallToAction());
            } else {
                ((TextView) callToActionView).setText(getLocaleTag(callToActionView.getContext()));
            }
        }

        NativeAd.Image icon = nativeAd.getIcon();

        // Without an SDK icon drawable, the icon comes from the config's icon data through
        // setIconFromData; a failure there is logged and the icon view is left as it was.
        if (icon == null || icon.getDrawable() == null) {

            try {
                if (iconViewView instanceof ImageView) {
                    setIconFromData(adConfig2.getIconData(), (ImageView) iconViewView);
                }
            } catch (Exception e) {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
        } else if (iconViewView instanceof ImageView) {
            ((ImageView) iconViewView).setImageDrawable(icon.getDrawable());
            iconViewView.setVisibility(View.VISIBLE);
        }

        ViewGroup mediaPlaceholder = rootView.findViewById(options.getMediaContainerId());
        MediaView mediaView = createMediaView(rootView.getContext());

        // The MediaView fills the placeholder; if either one is missing, nothing is added here.
        if (mediaPlaceholder != null && mediaView != null) {
            mediaPlaceholder.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // getImageView returns the image view only if it was registered above; that static image
        // is hidden and the media placeholder is shown in its place.
        ImageView adMainImg = (ImageView) nativeAdView.getImageView();
        if (adMainImg != null) {
            adMainImg.setVisibility(View.GONE);
        }
        if (mediaPlaceholder != null) {
            mediaPlaceholder.setVisibility(View.VISIBLE);
        }

        if (mediaView != null) {
            nativeAdView.setMediaView(mediaView);
        }

        if (ratingBarView != null) {
            try {
                // With no rating the view becomes INVISIBLE, so it keeps its space in the layout.
                // The RatingBar cast sits inside the try, so a view of another type is logged
                // instead of thrown.
                if (nativeAd.getStarRating() == null) {
                    ratingBarView.setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) ratingBarView).setRating(nativeAd.getStarRating().floatValue());
                    ratingBarView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
        }

        Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adConfig2.getLogInfo());

        // Comes after every asset view registration, so the SDK binds the ad to the full set of
        // registered views.
        nativeAdView.setNativeAd(nativeAd);

        //Record the ad's assets
        logAdAssets(nativeAd);

        return nativeAdView;
    }

    public void populate(AdParams options, ViewGroup nativePlacement, NativeAd nativeAd, AdConfig2 adConfig2) {

        // Stored before the null check, so a null options also replaces the previous value.
        this.options = options;

        if (this.options == null) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        if (nativePlacement == null) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        // A layout id above 0 counts as found; any other value logs the config's icon data and
        // leaves the host unchanged.
        int layoutResID = resolveViewLayout(nativePlacement.getContext(), adConfig2, this.options, StringDecoder.decode("", ""));

        if (layoutResID > 0) {

            inflateTemplate(nativePlacement, layoutResID, nativeAd, adConfig2);
            // Colors and styling run on the host after the ad view has been added to it.
            applyColors(nativePlacement, adConfig2, this.options);
            postStyle(nativePlacement, this.options, true);

        } else {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adConfig2.getIconData() + StringDecoder.decode("", ""));
        }
    }
}
