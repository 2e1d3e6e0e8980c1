/*
 * Inflates activity_battery_info and keeps direct references to its views, each found once by id
 * in the constructor, plus a nested binding for the analyze-complete section. The lookups are
 * unchecked. findViewById returns null for an id the layout lacks, so any of these fields may be
 * null, and a caller only finds out on first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbevel.component.CustomProgressBar;
import com.lorbevel.tools.R;

/** Binding of layout activity_battery_info. */
public final class ActivityBatteryInfoBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar titleBar;
    public final RelativeLayout rlScanning;
    public final ImageView ivIcon;
    public final ImageView ivScanLine;
    public final TextView tvTitle;
    public final TextView tvLevel;
    public final TextView tvVoltage;
    public final TextView tvTemperature;
    public final TextView tvStatus;
    public final TextView tvName;
    public final CustomProgressBar progressBattery;
    public final LinearLayout llProcess;
    public final TextView tvClean;
    public final FrameLayout flAd;
    public final View adProgress;
    public final ViewGroup bottomAd;
    /**
     * Built by passing the root view of the included analyze-complete section to
     * AnalyzeCompleteBinding.bind.
     */
    public final AnalyzeCompleteBinding analyzeComplete;

    /**
     * Private, so inflate is the way to get an instance. Field order follows the order of the
     * lookups below.
     */
    private ActivityBatteryInfoBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.battery_title_bar);
        rlScanning = root.findViewById(R.id.battery_scanning);
        ivIcon = root.findViewById(R.id.battery_icon);
        ivScanLine = root.findViewById(R.id.battery_scan_line);
        tvTitle = root.findViewById(R.id.battery_title);
        tvLevel = root.findViewById(R.id.battery_level);
        tvVoltage = root.findViewById(R.id.battery_voltage);
        tvTemperature = root.findViewById(R.id.battery_temperature);
        tvStatus = root.findViewById(R.id.battery_status);
        tvName = root.findViewById(R.id.battery_name);
        progressBattery = root.findViewById(R.id.battery_progress);
        llProcess = root.findViewById(R.id.battery_process);
        tvClean = root.findViewById(R.id.battery_clean);
        flAd = root.findViewById(R.id.battery_ad);
        adProgress = root.findViewById(R.id.battery_ad_progress);
        bottomAd = root.findViewById(R.id.battery_bottom_ad);
        analyzeComplete = AnalyzeCompleteBinding.bind(root.findViewById(R.id.battery_analyze_complete));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent gives the root no LayoutParams from its own layout_
        // attributes, and the root is not attached anywhere; the caller places it.
        return new ActivityBatteryInfoBinding(inflater.inflate(R.layout.activity_battery_info, null, false));
    }
}
