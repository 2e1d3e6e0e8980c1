/*
 * Runs a foreground service that keeps a silent, ongoing notification on screen while
 * AppPrefs.isFirstRun is true. startCoreService is the entry point: it checks for a flag file,
 * notification permission and that preference, then starts the service. On Android O and above it
 * waits until the calling looper is idle, and if starting throws it posts the same notification
 * directly instead. Inside the service, onCreate registers with EventBus, creates the channel and
 * enters foreground with a bare notification, onStartCommand swaps in the full one, and
 * ForegroundEvent toggles foreground state. buildNotification picks one of two near-identical
 * RemoteViews notifications through FeatureFlags.isBackupOn.
 */
package com.lorbevel.component;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lorbevel.gui.startup.StartUpActivity;
import com.lorbevel.tools.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PermissionHelper;
import unnamed.AppPrefs;
import unnamed.ForegroundEvent;
import unnamed.Logger;
import unnamed.StringDecoder2;
import unnamed.LanguageSwitcher;
import unnamed.FeatureFlags;

public class CoreService extends Service {
    /**
     * Shared by startForeground and the direct notify path, so a directly posted notification and
     * the service's own replace each other rather than stacking.
     */
    public static final int NOTIFICATION_ID = 4130;
    private static final String TAG = CoreService.class.getSimpleName();
    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;
    /**
     * Set only by updateForeground when isFirstRun is true; onEvent reuses this cached instance
     * instead of rebuilding it.
     */
    private Notification notification;

    @SuppressLint({"MissingPermission"})
    private static void notifyDirectly(Context context) {
        try {
            Notification buildNotification = buildNotification(context);
            if (AppPrefs.getInstance().isFirstRun()) {
                NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, buildNotification);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing below Android O. From O on it enters foreground with a minimal notification
     * carrying only the app icon, on a channel with a decoded id, and drops any exception from
     * startForeground.
     */
    private void startForegroundCompact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, StringDecoder2.decode("", "")).setSmallIcon(getApplicationInfo().icon).build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * This file's presence in getFilesDir is the first check in startCoreService; any exception
     * counts as the file being absent.
     */
    private static boolean hasStartupFlagFile(Context context) {
        try {
            File check = new File(context.getFilesDir(), StringDecoder2.decode("", ""));
            return check.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns AppPrefs.isFirstRun, or false if the singleton is null or throws. The same
     * preference decides whether the service shows its full notification.
     */
    public static boolean isServiceEnabled(Context context) {
        try {
            AppPrefs ap = AppPrefs.getInstance();
            if (ap != null) {
                return ap.isFirstRun();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Called from both onCreate and onStartCommand. The null check on the field keeps one channel
     * object per service instance, and the channel is registered only when the manager has none
     * with that id yet, so repeated calls create nothing new. The manager field is assigned on
     * every call, even below O.
     */
    private void createNotificationChannel() {
        this.notificationManager = (NotificationManager) getSystemService(StringDecoder2.decode("", ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.notificationChannel == null) {
                // IMPORTANCE_LOW, with sound, vibration and badge turned off, keeps the ongoing
                // notification silent.
                this.notificationChannel = new NotificationChannel(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), NotificationManager.IMPORTANCE_LOW);
                this.notificationChannel.enableLights(true);
                this.notificationChannel.setLightColor(Color.RED);
                this.notificationChannel.enableVibration(false);
                this.notificationChannel.setSound(null, null);
                this.notificationChannel.setShowBadge(false);
            }
            if (this.notificationManager != null && this.notificationManager.getNotificationChannel(StringDecoder2.decode("", "")) == null && this.notificationManager != null) {
                this.notificationManager.createNotificationChannel(this.notificationChannel);
            }
        }
    }

    /**
     * Builds the ongoing notification with three action buttons. On Android 12 (S) and above, the
     * collapsed view uses layout Z3 with its three text fields hidden, and Y3 becomes the expanded
     * view under DecoratedCustomViewStyle. Below S, Y3 alone is the collapsed view, with its texts
     * shown. Both views share the same PendingIntents.
     */
    private static Notification buildCustomNotification(Context context) {
        RemoteViews customView;
        RemoteViews customBigView;
        boolean isAbove31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        if (isAbove31) {
            customView = new RemoteViews(context.getPackageName(), R.layout.Z3);
        } else {
            customView = new RemoteViews(context.getPackageName(), R.layout.Y3);
        }
        customBigView = new RemoteViews(context.getPackageName(), R.layout.Y3);
        // On S and above, null text clears these fields, which the next three lines also hide.
        customView.setTextViewText(R.id.Mh, isAbove31 ? null : context.getResources().getString(com.humob.api.R.string.r));
        customView.setTextViewText(R.id.k9, isAbove31 ? null : context.getResources().getString(R.string.C7));
        customView.setTextViewText(R.id.mf, isAbove31 ? null : context.getResources().getString(R.string.j9));
        customView.setViewVisibility(R.id.Mh, isAbove31 ? View.GONE : View.VISIBLE);
        customView.setViewVisibility(R.id.k9, isAbove31 ? View.GONE : View.VISIBLE);
        customView.setViewVisibility(R.id.mf, isAbove31 ? View.GONE : View.VISIBLE);
        customView.setImageViewResource(R.id.m3, R.drawable.V6);
        customView.setImageViewResource(R.id.s3, R.drawable.S6);
        customView.setImageViewResource(R.id.u3, R.drawable.e7);
        customBigView.setTextViewText(R.id.Mh, context.getResources().getString(com.humob.api.R.string.r));
        customBigView.setTextViewText(R.id.k9, context.getResources().getString(R.string.C7));
        customBigView.setTextViewText(R.id.mf, context.getResources().getString(R.string.j9));
        customBigView.setImageViewResource(R.id.m3, R.drawable.V6);
        customBigView.setImageViewResource(R.id.s3, R.drawable.S6);
        customBigView.setImageViewResource(R.id.u3, R.drawable.e7);
        // Each button opens StartUpActivity with a decoded extra. The distinct request codes 5, 7
        // and 8, plus 9 for a tap on the body, keep the PendingIntents apart. Intents that differ
        // only in extras count as equal, so with one shared code FLAG_UPDATE_CURRENT would
        // overwrite one button's extras with another's.
        Intent clean = new Intent(context, StartUpActivity.class);
        clean.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        // CLEAR_TASK together with NEW_TASK drops any existing task, so the activity always starts
        // fresh.
        clean.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent cleanPi = PendingIntent.getActivity(context, 5, clean, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.n3, cleanPi);
        customBigView.setOnClickPendingIntent(R.id.n3, cleanPi);
        Intent speed = new Intent(context, StartUpActivity.class);
        speed.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        speed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent speedPi = PendingIntent.getActivity(context, 7, speed, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.v3, speedPi);
        customBigView.setOnClickPendingIntent(R.id.v3, speedPi);
        Intent boost = new Intent(context, StartUpActivity.class);
        boost.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        boost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent boostPi = PendingIntent.getActivity(context, 8, boost, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.t3, boostPi);
        customBigView.setOnClickPendingIntent(R.id.t3, boostPi);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, StringDecoder2.decode("", ""));
        Intent intent = new Intent(context, StartUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        b.setContentIntent(PendingIntent.getActivity(context, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        b.setSmallIcon(R.mipmap.n);
        // The null sound, a vibration pattern holding a single zero, and setOnlyAlertOnce together
        // keep a rebuilt notification from alerting the user again.
        b.setAutoCancel(false).setSound(null).setVibrate(new long[]{0}).setOnlyAlertOnce(true);
        b.setCustomContentView(customView);
        // Marked ongoing and not auto-cancelled, so tapping the notification does not remove it.
        b.setOngoing(true);
        b.setOnlyAlertOnce(true);
        b.setPriority(NotificationCompat.PRIORITY_LOW);
        b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The expanded view and decorated style are attached only on S and above; below S the
        // collapsed Y3 view already holds all the content.
        if (isAbove31) {
            b.setCustomBigContentView(customBigView);
            b.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        return b.build();
    }

    /**
     * Matches buildCustomNotification except that the third text comes from string pb instead of
     * j9, and no image resources are set on either view.
     */
    private static Notification buildCompactNotification(Context context) {
        RemoteViews customView;
        RemoteViews customBigView;
        boolean isAbove31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        if (isAbove31) {
            customView = new RemoteViews(context.getPackageName(), R.layout.Z3);
        } else {
            customView = new RemoteViews(context.getPackageName(), R.layout.Y3);
        }
        customBigView = new RemoteViews(context.getPackageName(), R.layout.Y3);
        customView.setTextViewText(R.id.Mh, isAbove31 ? null : context.getResources().getString(com.humob.api.R.string.r));
        customView.setTextViewText(R.id.k9, isAbove31 ? null : context.getResources().getString(R.string.C7));
        customView.setTextViewText(R.id.mf, isAbove31 ? null : context.getResources().getString(R.string.pb));
        customView.setViewVisibility(R.id.Mh, isAbove31 ? View.GONE : View.VISIBLE);
        customView.setViewVisibility(R.id.k9, isAbove31 ? View.GONE : View.VISIBLE);
        customView.setViewVisibility(R.id.mf, isAbove31 ? View.GONE : View.VISIBLE);
        customBigView.setTextViewText(R.id.Mh, context.getResources().getString(com.humob.api.R.string.r));
        customBigView.setTextViewText(R.id.k9, context.getResources().getString(R.string.C7));
        customBigView.setTextViewText(R.id.mf, context.getResources().getString(R.string.pb));
        Intent clean = new Intent(context, StartUpActivity.class);
        clean.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        clean.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent cleanPi = PendingIntent.getActivity(context, 5, clean, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.n3, cleanPi);
        customBigView.setOnClickPendingIntent(R.id.n3, cleanPi);
        Intent speed = new Intent(context, StartUpActivity.class);
        speed.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        speed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent speedPi = PendingIntent.getActivity(context, 7, speed, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.v3, speedPi);
        customBigView.setOnClickPendingIntent(R.id.v3, speedPi);
        Intent boost = new Intent(context, StartUpActivity.class);
        boost.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        boost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent boostPi = PendingIntent.getActivity(context, 8, boost, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        customView.setOnClickPendingIntent(R.id.t3, boostPi);
        customBigView.setOnClickPendingIntent(R.id.t3, boostPi);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, StringDecoder2.decode("", ""));
        Intent intent = new Intent(context, StartUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        b.setContentIntent(PendingIntent.getActivity(context, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        b.setSmallIcon(R.mipmap.n);
        b.setAutoCancel(false).setSound(null).setVibrate(new long[]{0}).setOnlyAlertOnce(true);
        b.setCustomContentView(customView);
        b.setOngoing(true);
        b.setOnlyAlertOnce(true);
        b.setPriority(NotificationCompat.PRIORITY_LOW);
        b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (isAbove31) {
            b.setCustomBigContentView(customBigView);
            b.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        return b.build();
    }

    /**
     * Nothing happens unless all three checks pass: the flag file,
     * PermissionHelper.areNotificationsEnabled and isServiceEnabled. BlueSkyApplication.onCreate
     * calls this in every process.
     */
    public static void startCoreService(Context context) {
        if (hasStartupFlagFile(context) && PermissionHelper.areNotificationsEnabled(context) && isServiceEnabled(context)) {
            // Looper.myQueue() returns the calling thread's queue, so on O and above this must run
            // on a thread with a Looper; Application.onCreate runs on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Start the service once the main thread is idle; fall back to a plain notification on failure
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            ContextCompat.startForegroundService(context, new Intent(context, CoreService.class));
                        } catch (Exception ex) {
                            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + ex);
                            CoreService.showNotification(context);
                        }
                        // Returning false removes the handler after its first run, so the start is
                        // tried only once.
                        return false;
                    }
                });
                return;
            }
            // Below O the service starts at once, because ContextCompat.startForegroundService
            // falls back to a plain startService there.
            try {
                ContextCompat.startForegroundService(context, new Intent(context, CoreService.class));
            } catch (Exception ex) {
                Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + ex);
                // Same fallback as the idle path, calling notifyDirectly without going through
                // showNotification.
                notifyDirectly(context);
            }
        }
    }

    private static Notification buildNotification(Context context) {
        // FeatureFlags.isBackupOn selects the variant that sets button icons; otherwise the
        // compact variant is used.
        return FeatureFlags.isBackupOn(context) ? buildCustomNotification(context) : buildCompactNotification(context);
    }

    @SuppressLint("WrongConstant")
    private void updateForeground() {
        // With the preference off, the service still calls startForeground with the bare
        // notification, as it does in onCreate. A service started through startForegroundService
        // must do so on Android O and above.
        if (!AppPrefs.getInstance().isFirstRun()) {
            startForegroundCompact();
            return;
        }
        this.notification = buildNotification(this);
        // Checks the same preference again right after building, so the full notification replaces
        // the bare one only while it still holds.
        if (AppPrefs.getInstance().isFirstRun()) {
            startForeground(NOTIFICATION_ID, this.notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the whole service lifetime so ForegroundEvent reaches onEvent; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        createNotificationChannel();
        // Calling startForeground here, before onStartCommand builds the full notification, meets
        // the Android O+ requirement that follows startForegroundService.
        startForegroundCompact();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForegroundEvent event) {
        Logger.debug(TAG, StringDecoder2.decode("", ""));
        if (AppPrefs.getInstance().isFirstRun()) {
            startForeground(NOTIFICATION_ID, this.notification);
        } else {
            stopForeground(true);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        updateForegroundState();
        // START_NOT_STICKY means that if the system kills the service, it is not recreated unless
        // a new start request arrives, for example through startCoreService.
        return START_NOT_STICKY;
    }

    /**
     * Package-private entry point to notifyDirectly, used by the idle-handler fallback in
     * startCoreService.
     */
    static void showNotification(Context context) {
        notifyDirectly(context);
    }

    private void updateForegroundState() {
        updateForeground();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context the same way BlueSkyApplication does, so resources the service loads,
        // including the notification texts, come through LanguageSwitcher's context.
        super.attachBaseContext(LanguageSwitcher.wrapContext(base));
    }
}
