/*
 * Sets up the application process. attachBaseContext wraps the base context through
 * LanguageSwitcher and installs MultiDex. onCreate then initializes the preference singletons and
 * bootstrap helpers in every process. Only the process whose name equals the package name runs
 * ads, analytics, permission listening, tool loading, a pooled background sync, scheduling and
 * battery monitoring; any other process releases AdManager instead. Every process ends by asking
 * CoreService to start, and CoreService applies its own checks.
 */
package com.lorbevel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lorbevel.component.CoreService;

import unnamed.PermissionHelper;
import unnamed.AppPrefs;
import unnamed.AdManager;
import unnamed.PermissionChangeListener;
import unnamed.AdManager2;
import unnamed.Logger;
import unnamed.WakeScheduler;
import unnamed.AppBootstrap;
import unnamed.ToolRegistry;
import unnamed.StringDecoder2;
import unnamed.ThreadUtils;
import unnamed.PrefsManager;
import unnamed.LanguageSwitcher;
import unnamed.NotificationStore;
import unnamed.BatteryMonitor;
import unnamed.UsageStatsHelper;
import unnamed.Analytics;

public class BlueSkyApplication extends Application {

    private static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageSwitcher.wrapContext(base));
        try {
            MultiDex.install(this);
        } catch (Exception ignore) {
        }
    }

    private void initPlugins() {
        AdManager2.initAds(this);
        Analytics.update(this);
        // Each change reported to this listener re-runs Analytics.update with the application
        // context; the key, value and enabled arguments are ignored.
        PermissionHelper.initialize(this, new PermissionChangeListener() {
            @Override
            public void onChanged(String key, String value, boolean enabled) {
                Analytics.update(BlueSkyApplication.this.getApplicationContext());
            }
        });
        Analytics.start(this);
    }

    /**
     * Scans the running app processes for the one whose pid matches this process. If the service
     * lookup returns null or any call throws, the result is an empty string; if several entries
     * share the pid, the last match wins.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(StringDecoder2.decode("", ""));
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return processName;
    }

    public boolean isMainProcess() {
        try {
            String processName = getCurrentProcessName();
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + processName);
            // An empty name from a failed lookup never equals the package name, so that process
            // takes the secondary branch.
            if (getApplicationContext().getPackageName().equals(processName)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppPrefs.getInstance().init(this);
        PrefsManager.getInstance().init(this);
        AppBootstrap.init(this);
        UsageStatsHelper.init();
        if (isMainProcess()) {
            LanguageSwitcher.installDefault(this);
            initPlugins();
            ToolRegistry.getInstance(this).loadDefaultItems();
            runDelayedInit();
            runPostInit();
            WakeScheduler.getInstance(this).start();
            BatteryMonitor.init(this);
        } else {
            AdManager.getInstance(this).release();
        }
        // Runs in both branches; startCoreService returns without effect unless its flag-file,
        // notification and preference checks all pass.
        CoreService.startCoreService(this);
    }

    private void startWorkers() {
        NotificationStore.getInstance(this).syncApps();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void runDelayedInit() {
        // Moves the notification-store sync off the calling thread into ThreadUtils' pool.
        ThreadUtils.executeInPool(this::startWorkers);
    }

    public void runPostInit() {
        AppPrefs.getInstance().postInit();
    }
}
