/*
 * Inflates activity_wifi_analytics and caches its content area, status icon, scan animation, text
 * fields, progress view and ad views. Each is fetched once with findViewById in the private
 * constructor. Nothing is checked, so a field whose id the layout lacks stays null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbevel.tools.R;

/** Binding of layout activity_wifi_analytics (its Toolbar and analyze_complete include are looked up by id). */
public final class ActivityWifiAnalyticsBinding implements ViewBinding {
    private final View rootView;
    public final ViewGroup contentView;
    public final ImageView statusIcon;
    public final LottieAnimationView scanAnimation;
    public final TextView statusText;
    public final TextView ssidText;
    public final TextView connectionText;
    public final TextView speedText;
    public final View progressView;
    public final ViewGroup adBannerContainer;
    public final View adPlaceholder;

    /**
     * Views are fetched from the root in declaration order; the binding keeps no parent and adds
     * no listeners.
     */
    private ActivityWifiAnalyticsBinding(View root) {
        rootView = root;
        contentView = root.findViewById(R.id.wifi_content);
        statusIcon = root.findViewById(R.id.wifi_status_icon);
        scanAnimation = root.findViewById(R.id.wifi_scan_animation);
        statusText = root.findViewById(R.id.wifi_status);
        ssidText = root.findViewById(R.id.wifi_ssid);
        connectionText = root.findViewById(R.id.wifi_connection);
        speedText = root.findViewById(R.id.wifi_speed);
        progressView = root.findViewById(R.id.wifi_progress);
        adBannerContainer = root.findViewById(R.id.wifi_ad_banner);
        adPlaceholder = root.findViewById(R.id.wifi_ad_placeholder);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root has no parent-derived LayoutParams
        // until the caller places it.
        return new ActivityWifiAnalyticsBinding(inflater.inflate(R.layout.activity_wifi_analytics, null, false));
    }
}
