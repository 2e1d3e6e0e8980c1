package com.lorbevel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lorbevel.component.CoreService;

import unnamed.PermissionHelper;
import unnamed.AppPrefs;
import unnamed.AdManager;
import unnamed.PermissionSettings;
import unnamed.AdManager2;
import unnamed.Logger;
import unnamed.PageScheduler;
import unnamed.AppBootstrap;
import unnamed.ToolRegistry;
import unnamed.StringDecoder2;
import unnamed.ThreadUtils;
import unnamed.PrefsManager;
import unnamed.DebugSwitch;
import unnamed.AppListManager;
import unnamed.BatteryMonitor;
import unnamed.UsageStatsHelper;
import unnamed.Analytics;

public class BlueSkyApplication extends Application {

    private static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(DebugSwitch.wrapContext(base));
        try {
            MultiDex.install(this);
        } catch (Exception ignore) {
        }
    }

    private void initPlugins() {
        AdManager2.initAds(this);
        Analytics.update(this);
        PermissionHelper.initialize(this, new PermissionSettings() {
            @Override
            public void onChanged(String key, String value, boolean enabled) {
                Analytics.update(BlueSkyApplication.this.getApplicationContext());
            }
        });
        Analytics.start(this);
    }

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
            DebugSwitch.installDefault(this);
            initPlugins();
            ToolRegistry.getInstance(this).loadDefaultItems();
            runDelayedInit();
            runPostInit();
            PageScheduler.getInstance(this).start();
            BatteryMonitor.init(this);
        } else {
            AdManager.getInstance(this).release();
        }
        CoreService.startCoreService(this);
    }

    private void startWorkers() {
        AppListManager.getInstance(this).syncApps();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void runDelayedInit() {
        ThreadUtils.execute2(this::startWorkers);
    }

    public void runPostInit() {
        AppPrefs.getInstance().postInit();
    }
}
