/*
 * Renders a Bigo NativeAd into a caller-supplied container. render stores the AdParams, resolves a
 * layout resource and calls inflateAdLayout, which inflates the layout and hands it to
 * bindAdViews. bindAdViews looks up child views by the ids in AdParams, fills text and icon,
 * builds media and ad-options views, and registers clicks with the SDK. The holder field is the
 * state shared between render and bindAdViews, so binding works only after render has set it.
 * After the inflated view replaces the container's children, render calls applyColors and then
 * postStyle on the container, and most failures are logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;

public class BigoNativeAdRenderer extends AdLayoutHelper {
    /**
     * Set by render on every call, even to null, and read by bindAdViews for every view id;
     * nothing else assigns it.
     */
    private AdParams holder;

    private void inflateAdLayout(
            ViewGroup container,
            int layoutResId,
            NativeAd ad,
            AdConfig2 config
    ) {
        // A null container or a non-positive layout id throws an AndroidRuntimeException. render
        // already filters out both cases, so neither check fires when called from render.
        if (container == null) {
            throw new AndroidRuntimeException(StringDecoder.decode("", ""));
        }

        if (layoutResId <= 0) {
            throw new AndroidRuntimeException(StringDecoder.decode("", ""));
        }

        View adView = null;

        try {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated with no parent, so layout params come only from the addView call below. Any
            // exception from inflation or from bindAdViews, including a missing or mistyped
            // required view, is caught and logged here and does not reach render.
            View rawView = inflater.inflate(layoutResId, null);

            adView = bindAdViews(rawView, ad, config);

        } catch (Exception e) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e
            );
        }

        try {
            // Attaching runs in its own try block, so it is attempted even when binding failed.
            // Existing children are cleared first, leaving just the new ad view, which is added
            // full-width and content-height.
            container.removeAllViews();

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            container.addView(adView, layoutParams);

            // A hidden or gone container is made visible once the ad is attached.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e
            );
        }
    }

    /**
     * Returns null instead of throwing, and catches Errors as well as Exceptions. A failure to
     * build the SDK view, such as a linkage error, therefore just leaves the media slot empty;
     * bindAdViews checks for null before adding it.
     */
    private MediaView createMediaView(Context context) {
        try {
            return new MediaView(context);
        } catch (Exception e) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e
            );
        } catch (Error error) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + error
            );
        }

        return null;
    }

    /**
     * Follows the same null-on-failure contract as createMediaView. A null result means no options
     * view is attached, and null is then passed to registerViewForInteraction.
     */
    private AdOptionsView createAdOptionsView(Context context) {
        try {
            return new AdOptionsView(context);
        } catch (Exception e) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e
            );
        } catch (Error error) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + error
            );
        }

        return null;
    }

    /**
     * Passes each ad field to putTextOverride under its own decoded key. Each call has its own try
     * block that swallows failures, so a missing bid or a throwing getter skips only that field.
     */
    private void logAdFields(NativeAd ad) {
        try {
            putTextOverride(
                    StringDecoder.decode("", ""),
                    ad.getTitle()
            );
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(
                    StringDecoder.decode("", ""),
                    ad.getDescription()
            );
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(
                    StringDecoder.decode("", ""),
                    ad.getAdvertiser()
            );
        } catch (Exception ignored) {
        }

        try {
            // The bid price is divided by 1000.0 and then converted to a string, so a price of
            // 1500 becomes "1.5". A null bid throws here and is ignored.
            putTextOverride(
                    StringDecoder.decode("", ""),
                    String.valueOf(ad.getBid().getPrice() / 1000.0)
            );
        } catch (Exception ignored) {
        }

        try {
            putTextOverride(
                    StringDecoder.decode("", ""),
                    ad.getCallToAction()
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads every view id from holder, so render must have set it first. The title, description
     * and call-to-action views are used without null checks and must exist as TextViews, and
     * adView must be a ViewGroup; otherwise the exception goes to the caller's catch.
     */
    private View bindAdViews(
            View adView,
            NativeAd ad,
            AdConfig2 config
    ) throws Exception {
        TextView titleView =
                (TextView) adView.findViewById(holder.titleId());

        View iconViewPlaceholder =
                adView.findViewById(holder.iconId());

        TextView descriptionView =
                (TextView) adView.findViewById(holder.descriptionId());

        TextView callToActionView =
                (TextView) adView.findViewById(holder.ctaId());

        View imagePlaceholder =
                adView.findViewById(holder.imageId());

        ViewGroup mediaPlaceholder =
                (ViewGroup) adView.findViewById(holder.mediaId());

        MediaView mediaView = createMediaView(adView.getContext());

        // The media view is inserted, filling the slot, only when the layout has a media slot and
        // the SDK view could be built.
        if (
                mediaPlaceholder != null &&
                        mediaView != null
        ) {
            mediaPlaceholder.addView(
                    mediaView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        View adContainer =
                adView.findViewById(holder.containerId());

        // The ad options view is added to a FrameLayout, so any other container is swapped for one
        if (
                adContainer != null &&
                        !(adContainer instanceof FrameLayout)
        ) {
            FrameLayout container =
                    new FrameLayout(adView.getContext());

            replaceView(adContainer, container);
            adContainer = container;
        }

        AdOptionsView adOptionsView =
                createAdOptionsView(adView.getContext());

        // adContainer is still null when the layout has no view with the container id. In that
        // case the options view is created but never attached.
        if (
                adContainer instanceof ViewGroup &&
                        adOptionsView != null
        ) {
            ((ViewGroup) adContainer).addView(adOptionsView);
        }

        ImageView iconView;

        // An existing ImageView is reused as the icon. Any other placeholder is handed to
        // replaceView with a new ImageView, and that new view receives the icon and is registered
        // with the SDK.
        if (iconViewPlaceholder instanceof ImageView) {
            iconView = (ImageView) iconViewPlaceholder;
        } else {
            iconView = new ImageView(adView.getContext());

            replaceView(
                    iconViewPlaceholder,
                    iconView
            );
        }

        // The icon comes from the config's icon URL, not from the ad.
        setIconFromData(
                config.getIconUrl(),
                iconView
        );

        titleView.setTag(2);
        titleView.setText(ad.getTitle());

        descriptionView.setTag(6);

        // An empty or null description falls back to the title.
        String description = ad.getDescription();

        descriptionView.setText(
                TextUtils.isEmpty(description)
                        ? ad.getTitle()
                        : description
        );

        callToActionView.setTag(7);

        String callToAction = ad.getCallToAction();

        // When the ad has no call-to-action text, the text comes from getLocaleTag for the view's
        // context.
        if (!TextUtils.isEmpty(callToAction)) {
            callToActionView.setText(callToAction);
        } else {
            callToActionView.setText(
                    getLocaleTag(callToActionView.getContext())
            );
        }

        List<View> clickableViews =
                new ArrayList<>();

        // Each view becomes clickable only if isAllowed approves its key for this config, so the
        // list can end up empty. The image placeholder must also exist in the layout.
        if (
                isAllowed(
                        StringDecoder.decode("", ""),
                        config
                )
        ) {
            clickableViews.add(titleView);
        }

        if (
                isAllowed(
                        StringDecoder.decode("", ""),
                        config
                )
        ) {
            clickableViews.add(descriptionView);
        }

        if (
                imagePlaceholder != null &&
                        isAllowed(
                                StringDecoder.decode("", ""),
                                config
                        )
        ) {
            clickableViews.add(imagePlaceholder);
        }

        if (
                isAllowed(
                        StringDecoder.decode("", ""),
                        config
                )
        ) {
            clickableViews.add(callToActionView);
        }

        // mediaView and adOptionsView may be null at this point if their construction failed.
        ad.registerViewForInteraction(
                (ViewGroup) adView,
                mediaView,
                iconView,
                adOptionsView,
                clickableViews
        );

        Logger.log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + config.getSlotName()
        );

        // Runs after registration, so field overrides are recorded only for ads whose views bound
        // without throwing.
        logAdFields(ad);

        return adView;
    }

    public void render(
            AdParams adParams,
            ViewGroup container,
            NativeAd ad,
            AdConfig2 config
    ) {
        // The field is assigned before the null check, so a null AdParams still clears any
        // previous holder.
        this.holder = adParams;

        if (adParams == null) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );

            return;
        }

        if (container == null) {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );

            return;
        }

        // A result of zero or less means no layout was resolved. render then logs with the
        // config's icon URL and skips inflation, colouring and styling.
        int resolvedLayout =
                resolveViewLayout(
                        container.getContext(),
                        config,
                        holder,
                        StringDecoder.decode("", "")
                );

        if (resolvedLayout > 0) {
            inflateAdLayout(
                    container,
                    resolvedLayout,
                    ad,
                    config
            );

            // applyColors and postStyle run only after inflateAdLayout returns, and in that order.
            applyColors(
                    container,
                    config,
                    holder
            );

            postStyle(
                    container,
                    holder,
                    true
            );
        } else {
            Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") +
                            config.getIconUrl() +
                            StringDecoder.decode("", "")
            );
        }
    }
}
