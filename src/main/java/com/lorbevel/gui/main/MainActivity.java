/*
 * The app's home screen. On creation it sets the layout and status bar colour and binds the main
 * page. Unless the activity is being restored, it then reads a string extra from the launching
 * intent and forwards that same intent to one of twelve screens. When no such extra is present, it
 * checks whether notifications are enabled, prompting the user if they are not, and after a 100 ms
 * delay may show a privacy dialog or open a guide screen, depending on ToolRegistry and
 * FeatureFlags checks. Intents delivered later to the running activity are routed the same way,
 * and the back key asks for confirmation before leaving.
 */
package com.lorbevel.gui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.bt.BatteryInfoActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.photo.sphoto.PhotoHomeActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.settings.SettingsActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.gui.usage.AppUsageActivity;
import com.lorbevel.gui.wifi.WiFiAnalyticsActivity;
import com.lorbevel.tools.R;

import unnamed.PermissionHelper;
import unnamed.AdManager2;
import unnamed.ExitDialog;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.MainPageBinder;
import unnamed.StringDecoder2;
import unnamed.ToolRegistry;

public class MainActivity extends BaseActivity {

    /**
     * Bound to the main looper, so the delayed check posted by scheduleCheck runs on the UI
     * thread, where dialogs can be shown.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    /**
     * A null intent and a missing or empty extra are handled alike: a log entry is written and no
     * screen is opened.
     */
    private void handleIntent(Intent intent) {
        String flag = null;
        if (null != intent) {
            flag = intent.getStringExtra(StringDecoder2.decode("", ""));
        }
        if (TextUtils.isEmpty(flag)) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        } else {
            routeIntent(intent, flag);
        }
    }

    private void routeIntent(Intent intent, String flag) {
        // 根据flag确定目标页面
        int target;
        // The hash only selects one candidate case, and the equals test then confirms the exact
        // string, because different strings can share a hash code. A hash hit with a different
        // string yields -1. Several target numbers share a screen: for example, a flag resolving
        // to 6 falls in the 5 to 7 group and opens ProcessActivity.
        switch (flag.hashCode()) {
            case -2121384562:
                target = flag.equals(StringDecoder2.decode("", "")) ? 1 : -1;
                break;
            case -1825608074:
                target = flag.equals(StringDecoder2.decode("", "")) ? 9 : -1;
                break;
            case -707351717:
                target = flag.equals(StringDecoder2.decode("", "")) ? 8 : -1;
                break;
            case -644372944:
                target = flag.equals(StringDecoder2.decode("", "")) ? 16 : -1;
                break;
            case -564403597:
                target = flag.equals(StringDecoder2.decode("", "")) ? 5 : -1;
                break;
            case -536646197:
                target = flag.equals(StringDecoder2.decode("", "")) ? 10 : -1;
                break;
            case -507266176:
                target = flag.equals(StringDecoder2.decode("", "")) ? 18 : -1;
                break;
            case -435125721:
                target = flag.equals(StringDecoder2.decode("", "")) ? 20 : -1;
                break;
            case -362417164:
                target = flag.equals(StringDecoder2.decode("", "")) ? 19 : -1;
                break;
            case -333737364:
                target = flag.equals(StringDecoder2.decode("", "")) ? 12 : -1;
                break;
            case 2695989:
                target = flag.equals(StringDecoder2.decode("", "")) ? 17 : -1;
                break;
            case 65193513:
                target = flag.equals(StringDecoder2.decode("", "")) ? 4 : -1;
                break;
            case 73190171:
                target = flag.equals(StringDecoder2.decode("", "")) ? 11 : -1;
                break;
            case 246936331:
                target = flag.equals(StringDecoder2.decode("", "")) ? 15 : -1;
                break;
            case 411080946:
                target = flag.equals(StringDecoder2.decode("", "")) ? 3 : -1;
                break;
            case 759553291:
                target = flag.equals(StringDecoder2.decode("", "")) ? 21 : -1;
                break;
            case 858742405:
                target = flag.equals(StringDecoder2.decode("", "")) ? 14 : -1;
                break;
            case 1223205920:
                target = flag.equals(StringDecoder2.decode("", "")) ? 22 : -1;
                break;
            case 1355134543:
                target = flag.equals(StringDecoder2.decode("", "")) ? 7 : -1;
                break;
            case 1378371778:
                target = flag.equals(StringDecoder2.decode("", "")) ? 2 : -1;
                break;
            case 1665474838:
                target = flag.equals(StringDecoder2.decode("", "")) ? 13 : -1;
                break;
            case 1720199929:
                target = flag.equals(StringDecoder2.decode("", "")) ? 0 : -1;
                break;
            case 1859932684:
                target = flag.equals(StringDecoder2.decode("", "")) ? 6 : -1;
                break;
            default:
                target = -1;
                break;
        }
        // The incoming intent itself is retargeted rather than copied, so every extra it carries,
        // including the routing flag, reaches the chosen screen.
        switch (target) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                intent.setClass(this, FileEraseActivity.class);
                break;
            }
            case 5:
            case 6:
            case 7: {
                intent.setClass(this, ProcessActivity.class);
                break;
            }
            case 8:
            case 9: {
                intent.setClass(this, SensitiveActivity.class);
                break;
            }
            case 10: {
                intent.setClass(this, SimilarActivity.class);
                break;
            }
            case 11: {
                intent.setClass(this, LargeFileActivity.class);
                break;
            }
            case 12: {
                intent.setClass(this, AppManagerActivity.class);
                break;
            }
            case 13:
            case 14: {
                intent.setClass(this, PhotoHomeActivity.class);
                break;
            }

            case 15:
            case 16: {
                intent.setClass(this, SettingsActivity.class);
                break;
            }

            case 17: {
                intent.setClass(this, WiFiAnalyticsActivity.class);
                break;
            }
            case 18:
            case 19:
            case 20: {
                intent.setClass(this, BatteryInfoActivity.class);
                break;
            }
            case 21: {
                intent.setClass(this, NotifyActivity.class);
                break;
            }

            case 22: {
                intent.setClass(this, AppUsageActivity.class);
                break;
            }

            // Any unrecognised flag ends here, and clearing the intent makes the check below skip
            // startActivity, so nothing is launched.
            default:
                intent = null;
                break;
        }
        if (null != intent) {
            startActivity(intent);
            // Called right after startActivity so the enter animation and fade-out apply to this
            // transition.
            overridePendingTransition(R.anim.E, android.R.anim.fade_out);
        }
    }

    /**
     * Returns true only when the current intent, as updated by onNewIntent, carries a non-empty
     * routing extra. If reading it throws, the method reports false, so the startup dialogs are
     * not suppressed.
     */
    private boolean hasIntentExtra() {
        boolean extraEmpty = false;
        try {
            extraEmpty = TextUtils.isEmpty(getIntent().getStringExtra(StringDecoder2.decode("", "")));
        } catch (Exception e) {
            return false;
        }
        return !extraEmpty;
    }

    /**
     * 初始化视图
     */
    private void initViews(Bundle savedInstanceState) {

        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.I);

        // 设置主页面
        MainPageBinder.bind(this,
                findViewById(R.id.an),
                findViewById(R.id.R2));

        // 设置状态栏
        applyStatusBarColor(getResources().getColor(com.humob.api.R.color.s0));

        // 处理intent（重建时已处理过）
        if (savedInstanceState == null) {
            // Skipped on recreation because the intent was already routed when the activity first
            // started, and routing again would open the target screen a second time.
            handleIntent(getIntent());
        }
    }

    /**
     * Used when the channel check fails. The dialog cannot be cancelled by the back key or by an
     * outside touch, so the user must press a button. Confirming goes on to the guide check, while
     * refusing records a check time in ToolRegistry and stops there.
     */
    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.d2, null));
        View confirmBtn = dialog.findViewById(R.id.f3);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showGuideIfNeeded();
            }
        });
        View denyBtn = dialog.findViewById(com.humob.api.R.id.J1);
        denyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToolRegistry.getInstance(getApplicationContext()).saveCheckTime();
            }
        });
        dialog.setCancelable(false);
        // Window attributes are adjusted after show; if that throws, the exception is swallowed
        // and the dialog keeps its default layout.
        dialog.show();

        //设置布局
        try {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); //获取对话框当前的参数值

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // For example, a screen 1080 pixels wide gives a dialog 972 pixels wide.
            params.width = (int) (displayMetrics.widthPixels * 0.9f); //宽度设置为屏幕的0.9

            params.dimAmount = 0.8f;                               //设置窗口背景的透明度
            params.gravity = Gravity.CENTER;//显示位置

            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception ex) {

        }
    }

    private void scheduleCheck() {
        if (handler != null) {
            // The 100 ms delay lets the current startup or permission flow finish first, and
            // checkAndShowDialog re-reads the intent when it runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndShowDialog();
                }
            }, 100);
        }
    }


    private void checkAndShowDialog() {
        // Both conditions must hold: there is no routing extra, so a launch aimed at a specific
        // screen never gets these dialogs, and ToolRegistry reports a refresh as due. Otherwise
        // nothing is shown.
        if (!hasIntentExtra() && ToolRegistry.getInstance(this).isRefreshDue()) {
            if (FeatureFlags.isChannelAllowed(this)) {
                showGuideIfNeeded();
            } else {
                showPrivacyDialog();
            }
        }
    }

    private void showGuideIfNeeded() {
        // startGuide is called on every pass, even when the guide screen below is not opened.
        ToolRegistry.getInstance(this).startGuide();
        // IntroActivity is opened only when ToolRegistry reports both a pending state and more
        // items.
        if (ToolRegistry.getInstance(this).isPending() && ToolRegistry.getInstance(this).hasMoreItems()) {
            // 跳转引导页
            IntroActivity.startGuideActivity(this);
        }
    }
    /**
     * 设置状态栏颜色
     * @param color
     */
    private void applyStatusBarColor(int color) {
        Window window = getWindow();
        // This flag is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from notification settings, enableNotificationService is called and then the
        // delayed check is scheduled, the same check that onCreate starts from the permission
        // dialog's listener.
        if (requestCode == PermissionHelper.REQUEST_NOTIFICATION_SETTINGS) {
            PermissionHelper.enableNotificationService(this);
            scheduleCheck();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave directly: the default back behaviour runs only from the
        // dialog's confirm button, so cancelling the dialog keeps the user on this screen.
        final ExitDialog confirmDialog = new ExitDialog(MainActivity.this);
        confirmDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.super.onBackPressed();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCancelable(true);
        // The back key can cancel this dialog, but a touch outside it cannot.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(this, false);

        // AdManager2.clearAllAds runs before any views are built.
        AdManager2.clearAllAds(this);

        // 初始化主要View组件
        initViews(savedInstanceState);

        setupPending();

        // Launches carrying a routing extra skip the notification prompt and the delayed dialogs
        // entirely.
        if (!hasIntentExtra()) {
            if (!PermissionHelper.areNotificationsEnabled(this)) {
                // Here scheduleCheck is deferred to the listener passed to
                // PermissionHelper.showPermissionDialog instead of being called directly.
                PermissionHelper.showPermissionDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleCheck();
                    }
                });
            } else {
                scheduleCheck();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the new intent, so later hasIntentExtra calls
        // read its extra instead of the one from the original launch.
        setIntent(intent);
        handleIntent(intent);
    }


    private void setupPending() {
    }


    /**
     * 销毁界面功能处理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 暂停界面功能处理
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 恢复界面功能处理
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存数据
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
