/*
 * Renders a promotional ad into a host ViewGroup. display stores the view-id map, asks the
 * inherited resolveViewLayout for a layout id, and inflates that layout. bindViews fills title,
 * text, call-to-action, icon and media views from the AdInfo. The result is swapped in as the
 * group's only child and colours are applied. Each filled view gets the shared click listener, so
 * setClickListener must come before display. Most steps sit in try/catch: a failure is logged and
 * the remaining steps still run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

public class CrossPromoAdRenderer extends AdLayoutHelper {
    /**
     * View-id map of the current display call; bindViews reads every view id from it. It is set at
     * the start of display and replaced on each call.
     */
    private AdParams ad;
    /**
     * Attached to every view bindViews fills; while null, those views get no click handler.
     */
    private AdLoader.AdClickListener clickListener;

    private void renderLayout(ViewGroup group, int layoutId, AdConfig2 config, AdInfo info) {
        // Bad arguments throw, unlike the later failures, which are only logged.
        if (group == null) {
            throw new AndroidRuntimeException(StringDecoder.decode("", ""));
        }

        // Zero or negative layout ids are rejected.
        if (layoutId <= 0) {
            throw new AndroidRuntimeException(StringDecoder.decode("", ""));
        }

        View adView = null;
        // Inflated without a parent, then bound. If inflation or binding throws, the error is
        // logged and adView stays null for the next step.
        try {
            adView = this.bindViews(LayoutInflater.from(group.getContext()).inflate(layoutId, null), config, info);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        try {
            // Old content is removed first so the group holds only this ad; a hidden or gone group
            // is made visible.
            group.removeAllViews();
            // Width fills the group and height wraps the ad. RelativeLayout params are used
            // whatever type the group is.
            group.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (group.getVisibility() != View.VISIBLE) {
                group.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Starts from the default call-to-action and replaces it with the entry for the device
     * language, e.g. a map holding "de" on a German device. A missing map, language or entry, an
     * empty entry, or any exception keeps the default.
     */
    private String pickLocalizedText(Context context, AdInfo info) {
        if (info == null) {
            return null;
        }

        String defaultText = info.getCallToAction();
        try {
            Map<String, String> localized = info.getLocalizedCallToActions();
            if (localized != null) {
                String lang = currentLanguage(context);
                if (!TextUtils.isEmpty(lang)) {
                    String v = localized.get(lang);
                    if (!TextUtils.isEmpty(v)) {
                        defaultText = v;
                    }
                }
            }
        } catch (Exception e) {
        }
        return defaultText;
    }

    /**
     * Primary locale of the resources: API 24 and later take the first entry of the locale list,
     * older versions the single locale field. Returns null if anything throws.
     */
    private static String currentLanguage(Context context) {
        String lang = null;
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }

            // Lower-cased with Locale.ENGLISH so the map key does not change with the device
            // locale's casing rules.
            lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
        }
        return lang;
    }

    /**
     * Passes each of the five ad fields to putTextOverride under its own key. Each call has its
     * own try, so one failing field does not stop the others.
     */
    private void logAdFields(AdInfo info) {
        try {
            this.putTextOverride(StringDecoder.decode("", ""), info.getTitle());
        } catch (Exception ignored) {
        }

        try {
            this.putTextOverride(StringDecoder.decode("", ""), info.getText());
        } catch (Exception ignored) {
        }

        try {
            this.putTextOverride(StringDecoder.decode("", ""), info.getImageUrl());
        } catch (Exception ignored) {
        }

        try {
            this.putTextOverride(StringDecoder.decode("", ""), info.getCallToAction());
        } catch (Exception ignored) {
        }

        try {
            this.putTextOverride(StringDecoder.decode("", ""), info.getIconUrl());
        } catch (Exception ignored) {
        }
    }

    private View bindViews(View adView, AdConfig2 config, AdInfo info) throws Exception {
        try {
            // A view that already has a parent cannot be added to another group, so it is detached
            // before renderLayout adds it.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        // Views are found by the ids AdParams supplies. A missing id gives null, which the
        // instanceof checks below skip.
        View titleView = adView.findViewById(this.ad.getTitleViewId());
        adView.findViewById(this.ad.getMediaViewId());
        View textView = adView.findViewById(this.ad.getTextViewId());
        View ctaButton = adView.findViewById(this.ad.getCallToActionViewId());
        View iconView = adView.findViewById(this.ad.getIconViewId());

        // A view is filled, shown and made clickable only when its field is non-empty and the view
        // has the right type. Otherwise it keeps the visibility from the layout.
        if (!TextUtils.isEmpty(info.getTitle()) && titleView instanceof TextView) {
            ((TextView) titleView).setText(info.getTitle());
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(this.clickListener);
        }

        if (!TextUtils.isEmpty(info.getText()) && textView instanceof TextView) {
            ((TextView) textView).setText(info.getText());
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(this.clickListener);
        }

        // Shown only when the default text is non-empty, but the text displayed is the localized
        // pick.
        if (!TextUtils.isEmpty(info.getCallToAction()) && ctaButton instanceof TextView) {
            ((TextView) ctaButton).setText(this.pickLocalizedText(adView.getContext(), info));
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(this.clickListener);
        }

        String iconUrl = info.getIconUrl();
        // The icon needs only a non-null URL, not a non-empty one.
        if (iconUrl != null && iconView instanceof ImageView) {
            this.loadImage((ImageView) iconView, iconUrl);
            iconView.setVisibility(View.VISIBLE);
            iconView.setOnClickListener(this.clickListener);
        }
        // Cast directly: a non-ImageView at this id throws ClassCastException, which renderLayout
        // catches and logs.
        ImageView adImageView = (ImageView) adView.findViewById(this.ad.getMediaViewId());
        if (adImageView != null) {
            loadImage(adImageView, info.getImageUrl());
            adImageView.setOnClickListener(this.clickListener);
        }

        // Runs after all views are bound, and its failures are swallowed, so it cannot change the
        // rendered ad.
        logAdFields(info);
        return adView;
    }

    /**
     * Params are stored even when null. A null params or layout is then logged and nothing is
     * rendered.
     */
    public void display(AdParams params, ViewGroup layout, AdConfig2 display, AdInfo ad) {
        this.ad = params;
        if (this.ad == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (layout == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            // A non-positive id from the inherited resolver means no layout was found; the
            // config's layout name is logged instead.
            int layoutId = this.resolveViewLayout(layout.getContext(), display, this.ad, StringDecoder.decode("", ""));
            if (layoutId > 0) {
                this.renderLayout(layout, layoutId, display, ad);
                // Runs after renderLayout, so the group already holds the new ad views.
                this.applyColors(layout, display, this.ad);
            } else {
                String layoutName = display.getLayoutName();
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + layoutName + StringDecoder.decode("", ""));
            }
        }
    }

    private void loadImage(final ImageView imageView, String imageUrl) {
        try {
            // Loads asynchronously with centre-crop scaling. On success the bitmap is set and the
            // scale type forced to centre-crop; on failure the code and URL are logged. Exceptions
            // thrown synchronously are swallowed.
            AdEventReporter.getInstance(imageView.getContext()).loadBitmap(imageUrl, ImageView.ScaleType.CENTER_CROP, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onFailure(int type, String imageUrl) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + imageUrl);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Views bound before this call keep the listener they were given.
     */
    public void setClickListener(AdLoader.AdClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
