/*
 * Runs a Wi-Fi check screen. It shows the connected network's name, its security type from the
 * matching saved profile, a download speed test and a signal-strength verdict. onCreate starts the
 * scan animation and posts requestPermissions. Once the permissions are granted, startScan sends
 * MSG_PREPARE, and the handler starts DownloadSpeedTester with this activity as listener. The
 * tester's callbacks come back as handler messages that update the speed text and, on a result or
 * an error, build the completion view. The wifiManager field is set in updateWifiInfo and read by
 * getWifiStatusText and getSignalLevel, so updateWifiInfo runs before both. A separate ad sequence
 * starts from onAdTipFinished and ends in loadNativeAd.
 */
package com.lorbevel.gui.wifi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.tools.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityWifiAnalyticsBinding;
import unnamed.AdCallbackDefaults;
import unnamed.AdManager2;
import unnamed.Analytics;
import unnamed.DownloadSpeedTester;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.StringDecoder2;
import com.airbnb.lottie.LottieComposition;

/**
 * WIFI分析页面
 */
public class WiFiAnalyticsActivity extends BaseFunActivity implements DownloadSpeedTester.Listener {
    /**
     * Security levels are ordered by strength, and getWifiStatusText relies on this order in its
     * >= comparisons.
     */
    final static int SECURITY_OPEN = 0;
    final static int SECURITY_WEP = 1;
    final static int SECURITY_PSK = 2;
    final static int SECURITY_EAP = 3;
    /**
     * Message codes for messageHandler. The tester callbacks send these so that every view update
     * runs inside handleMessage.
     */
    private static final int MSG_PREPARE = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_SPEED = 3;
    private static final int MSG_RESULT = 4;
    ViewGroup contentView;
    ImageView statusIcon;
    LottieAnimationView scanAnimation;
    TextView statusText;
    TextView ssidText;
    TextView connectionText;
    TextView speedText;
    View progressView;
    private ViewGroup adBannerContainer;
    private WifiManager wifiManager;
    private View adPlaceholder;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_PREPARE:
                    //准备完毕，开始检测
                    DownloadSpeedTester.start(WiFiAnalyticsActivity.this);
                    break;
                case MSG_ERROR:
                    setSpeedText(R.string.speed_test_failed);
                    // This code already runs on the main thread, so runOnUiThread runs
                    // showAnalyzeComplete at once instead of queueing it.
                    runOnUiThread(WiFiAnalyticsActivity.this::showAnalyzeComplete);
                    break;
                case MSG_SPEED:
                    // msg.obj holds the Long boxed by obtainMessage, and the cast unboxes it.
                    onSpeedUpdate((long) msg.obj);
                    break;
                case MSG_RESULT:
                    showAnalyzeResult((long) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent when the existing activity is reused.
        setIntent(intent);
    }

    /**
     * Kept in a field so the same instance can be posted in showAdTip and later removed with
     * removeCallbacks in onAdTipDismissed.
     */
    private Runnable timeoutTask = this::onAdTimeout;


    /**
     * Final step of a successful test: it shows the last total, then the completion view.
     */
    private void showAnalyzeResult(long totalDownloadBytes) {
        showSpeed(totalDownloadBytes);
        runOnUiThread(this::showAnalyzeComplete);
    }


    private void showSpeed(long totalDownloadBytes) {
        // Divides the byte total by a decoded divisor at scale 2 with HALF_UP rounding. Both
        // operands are built from decimal strings, so the decoded divisor must parse as a number,
        // and a zero divisor throws ArithmeticException.
        BigDecimal speed = (new BigDecimal("" + totalDownloadBytes).divide(new BigDecimal(StringDecoder2.decode("", "")), 2, RoundingMode.HALF_UP));
        // doubleValue() drops trailing zeros before the decoded suffix is appended, so a quotient
        // of 12.50 prints as 12.5 and 3.00 as 3.0.
        String speedStr = speed.doubleValue() + StringDecoder2.decode("", "");
        setSpeedTextValue(speedStr);
    }

    private void loadBannerAd() {
        // The banner is requested only when this flag check passes. Otherwise adBannerContainer is
        // left untouched.
        if (FeatureFlags.isStatsOn(this)) {
            AdManager2.showAd(WiFiAnalyticsActivity.this, adBannerContainer, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    private void loadNativeAd() {
        // contentView is shown only when a native ad is requested and is hidden otherwise.
        if (FeatureFlags.isLoginOn(this)) {
            AdManager2.setupProgressAnimation(adPlaceholder);
            contentView.setVisibility(View.VISIBLE);
            AdManager2.showAd(WiFiAnalyticsActivity.this, contentView, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private void showAdTip() {
        // A failure goes straight to onAdTipDismissed. Success, skip and dismiss are handed to
        // AdCallbackDefaults, with the anonymous callback as the argument.
        AdManager2.loadAdForKeyword(WiFiAnalyticsActivity.this, StringDecoder2.decode("", ""), new AdManager2.AdCallback() {
            @Override
            public void onSuccess() {
                AdCallbackDefaults.onSuccess(this);
            }

            @Override
            public void onFailure() {
                onAdTipDismissed();
            }

            @Override
            public void onSkip() {
                AdCallbackDefaults.onSkip(this);
            }

            @Override
            public void onDismiss() {
                AdCallbackDefaults.onDismiss(this);
            }
        });
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (progressView != null) {
            // With zero delay, timeoutTask runs on a later pass of the main looper and calls
            // onAdTipDismissed, unless a failure callback has already removed it.
            progressView.postDelayed(timeoutTask, 0);
        }
    }

    private void startScanAnimation() {
        //开始动画
        statusIcon.setVisibility(View.GONE);
        scanAnimation.setVisibility(View.VISIBLE);

        // Loads the animation synchronously on the main thread from a decoded asset path. The
        // images it references are read from the folder set on the next line.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, StringDecoder2.decode("", ""));
        scanAnimation.setComposition(composition);
        scanAnimation.setImageAssetsFolder(StringDecoder2.decode("", ""));
        // -1 is Lottie's infinite repeat count, so the animation loops with no end of its own.
        scanAnimation.setRepeatCount(-1);
        scanAnimation.playAnimation();
        statusText.setText(R.string.wifi_analyzing);
        statusText.setTextColor(getResources().getColor(R.color.wifi_signal_strong_color));

    }

    private void startScan() {
        setSpeedText(R.string.speed_testing);
        // Sent through the handler so that DownloadSpeedTester.start runs from handleMessage and
        // not inside the permission callback.
        messageHandler.sendEmptyMessage(MSG_PREPARE);
    }

    /**
     * Checks run in strength order, so PSK wins when several key-management bits are set. A config
     * with none of these bits counts as WEP if its first WEP key is set, and as open otherwise.
     */
    private int getSecurityType(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration
                .KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration
                .KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(WifiConfiguration
                .KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return config.wepKeys[0] != null ? SECURITY_WEP : SECURITY_OPEN;
    }

    private String getWifiStatusText() {
        //在已保存的网络中找到当前连接的网络，根据其加密方式返回描述
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            // A null or empty list falls through to the unavailable text after the try block.
            if (wifiConfigurationList != null && wifiConfigurationList.size() > 0) {
                for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
                    // The same decoded substring is removed from the saved and the connected SSID,
                    // so both names are compared in the same form.
                    String savedSSId = wifiConfiguration.SSID.replace(StringDecoder2.decode("", ""), "");
                    // This check sits inside the loop, so missing connection info returns early
                    // only when at least one saved network exists.
                    if (wifiInfo == null) {
                        return getString(R.string.wifi_info_unavailable);
                    }
                    String linkedSSID = wifiInfo.getSSID().replace(StringDecoder2.decode("", ""), "");
                    // Both the name and the network id must match, so a saved profile with the
                    // same name but another id is skipped.
                    if (linkedSSID.equals(savedSSId) && wifiInfo.getNetworkId() == wifiConfiguration.networkId) {
                        int result = getSecurityType(wifiConfiguration);
                        // Given the constant order, PSK (2) and EAP (3) both pass this test and
                        // give the WPA text; WEP (1) passes only the next test.
                        if (result >= SECURITY_PSK) {
                            return getString(R.string.wifi_security_wpa);
                        }
                        if (result >= SECURITY_WEP) {
                            return getString(R.string.wifi_security_wep);
                        }
                        return getString(R.string.wifi_security_open);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return getString(R.string.wifi_info_unavailable);
    }

    /**
     * Reached from the ad failure callback or from timeoutTask. Removing timeoutTask stops a
     * still-pending timeout from calling this again.
     */
    private void onAdTipDismissed() {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        if (progressView != null) {
            progressView.removeCallbacks(timeoutTask);
        }
        //显示广告
        loadNativeAd();
    }

    /**
     * 请求所需权限
     */
    private void requestPermissions() {
        AdManager2.loadSplashAd(this);
        // Fills in the name and status before the permission request, then refreshes them after a
        // grant, since the saved-network lookup can differ once permissions are held.
        updateWifiInfo();
        final List<String> permissions = Arrays.asList(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        PermissionHelper.requestPermissionsWithCallback(this, permissions, new PermissionCallback() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean requested) {
                // Checks the whole list again instead of trusting granted, so the scan starts only
                // when every requested permission is held.
                if (PermissionHelper.hasPermissions(getApplicationContext(), permissions)) {
                    updateWifiInfo();
                    startScan();
                } else {
                    onStopClicked();
                }
            }
        });
    }

    private void updateWifiInfo() {
        // Fetched again on every call. The activity finishes when the service is missing.
        wifiManager =
                (WifiManager) getApplicationContext().getSystemService(StringDecoder2.decode("", ""));
        if (wifiManager == null) {
            finish();
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // When there is no connection info, the SSID view shows the unavailable text instead.
        String ssid = wifiInfo != null
                ? wifiInfo.getSSID().replace(StringDecoder2.decode("", ""), "")
                : getString(R.string.wifi_info_unavailable);
        ssidText.setText(ssid);
        connectionText.setText(getWifiStatusText());
    }

    private void showAnalyzeComplete() {
        // Refreshes the name and security text so they match the moment the test ends, then maps
        // getSignalLevel to an icon, a text and a colour. The icon was hidden by
        // startScanAnimation.
        initAnalyzeCompleteView(findViewById(R.id.analyze_complete_layout));
        updateWifiInfo();
        // 恢复显示状态图标
        statusIcon.setVisibility(View.VISIBLE);
        // Any value other than 0, 1 or 2, including -1 when Wi-Fi is not connected, falls to the
        // unavailable case.
        int state = getSignalLevel();

        switch (state) {
            case 2:
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_signal_strong));
                statusText.setText(R.string.wifi_signal_strong);
                statusText.setTextColor(getResources().getColor(R.color.wifi_signal_strong_color));
                break;
            case 1:
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_signal_medium));
                statusText.setText(R.string.wifi_signal_medium);
                statusText.setTextColor(getResources().getColor(R.color.wifi_signal_medium_color));
                break;
            case 0:
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_signal_weak));
                statusText.setText(R.string.wifi_signal_weak);
                statusText.setTextColor(getResources().getColor(R.color.wifi_signal_weak_color));
                break;
            default:
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_signal_unavailable));
                statusText.setText(R.string.wifi_signal_unavailable);
                statusText.setTextColor(getResources().getColor(R.color.wifi_signal_unavailable_color));
                break;
        }
        Analytics.logEvent(getBaseContext(), StringDecoder2.decode("", ""));
    }

    /**
     * Sorts RSSI in dBm into buckets: -50 gives 2, -70 gives 1 and -90 gives 0. -65 lands in the
     * strong bucket and -80 in the medium one. Values of -100 or lower and of 0 or higher return
     * -1, as does a missing connection.
     */
    public int getSignalLevel() {
        //获取WIFI状态
        if (isWifiConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) return -1;
            int rssi = wifiInfo.getRssi();
            if (rssi >= -65 && rssi < 0) {
                return 2;
            } else if (rssi >= -80 && rssi < -65) {
                return 1;
            } else if (rssi > -100 && rssi < -80) {
                return 0;
            }
            return -1;
        }
        return -1;
    }

    public boolean isWifiConnect() {
        //判断当前是否有WIFI连接
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder2.decode("", ""));
        if (cm == null) {
            return false;
        }
        // Reads the Wi-Fi-specific NetworkInfo and returns false when the service or that info is
        // missing.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    @Override
    protected void onAdTipFinished() {
        setTaskComplete();
        showAdTip();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWifiAnalyticsBinding binding = ActivityWifiAnalyticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preLoadInterstitial();
        contentView = binding.contentView;
        statusIcon = binding.statusIcon;
        scanAnimation = binding.scanAnimation;
        statusText = binding.statusText;
        ssidText = binding.ssidText;
        connectionText = binding.connectionText;
        speedText = binding.speedText;
        progressView = binding.progressView;
        adBannerContainer = binding.adBannerContainer;
        adPlaceholder = binding.adPlaceholder;
        setSupportActionBar(findViewById(com.humob.api.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.wifi_analytics_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        startScanAnimation();
        Analytics.logEvent(this, StringDecoder2.decode("", ""));
        // The scan animation starts at once, while the permission request is posted to the looper
        // and runs after onCreate returns.
        statusText.postDelayed(this::requestPermissions, 0);
        progressView.setVisibility(View.VISIBLE);
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled only while the activity is not finishing. While it is finishing, the
            // press falls through to the default handling.
            if (!isFinishing()) {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void onAdTimeout() {
        onAdTipDismissed();
    }

    private void onSpeedUpdate(long totalDownloadBytes) {
        // Progress updates use the same formatting as the final result, so the text shows the
        // running total.
        showSpeed(totalDownloadBytes);
    }

    private void setSpeedText(int resId) {
        speedText.setText(resId);
    }

    private void setSpeedTextValue(String value) {
        speedText.setText(value);
    }

    @Override
    protected String getFunctionName() {
        return StringDecoder2.decode("", "");
    }

    /**
     * Each of the three listener callbacks only posts a message, so views are changed from
     * handleMessage on the main looper, whichever thread the tester calls from.
     */
    @Override
    public void onDownloadError() {
        messageHandler.sendEmptyMessage(MSG_ERROR);
    }

    @Override
    public void onDownloadResult(long totalDownloadBytes) {
        // obtainMessage boxes the long into msg.obj, and handleMessage reads it back with a (long)
        // cast.
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_RESULT, totalDownloadBytes));
    }

    @Override
    public void onDownloadSpeedUpdate(long totalDownloadBytes) {
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SPEED, totalDownloadBytes));
    }
}
