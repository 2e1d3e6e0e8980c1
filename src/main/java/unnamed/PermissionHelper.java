/*
 * Sorts permissions into already granted, askable and unknown. Only the askable ones go to the
 * system through a RequestFragment that is attached by tag to the activity and reused. The
 * fragment holds one pending callback for permissions and one for a settings-screen round trip. It
 * clears each before running it and reports every answered permission to the static change
 * listener. The dialogs and helpers below build on these two paths or read notification state from
 * NotificationManagerCompat.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorbevel.component.CoreService;
import com.lorbevel.gui.intro.permission.GuideTipViewActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests that always answer their callback. A permission name that is empty or unknown to the
 * system counts as denied and is not asked for. Requests go through a headless fragment of the calling activity.
 * Also the notification permission and notification-listener access.
 */
public class PermissionHelper {
    /**
     * The tag lets attach find and reuse the fragment already added to an activity.
     */
    private static final String FRAGMENT_TAG = PermissionHelper.class.getName();
    /**
     * These codes tell the fragment's result callbacks apart, and each callback ignores the
     * other's code.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_LISTENER_SETTINGS = 2;
    /**
     * Public because this result goes to the caller's activity, not to the fragment.
     */
    public static final int REQUEST_NOTIFICATION_SETTINGS = 1006;

    /**
     * Set by initialize and told about every permission answered through the fragment.
     */
    private static PermissionChangeListener sChangeListener;

    public interface Callback {
        void onGranted();
    }

    public interface Listener {
        void onConfirm();
    }

    public static void initialize(Context context, PermissionChangeListener listener) {
        sChangeListener = listener;
    }

    /**
     * An empty list counts as granted. A null or empty name counts as not granted.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * For example, with CAMERA already granted, READ_CONTACTS not yet granted and an empty name,
     * granted is [CAMERA], toAsk is [READ_CONTACTS] and denied is [""]. Only READ_CONTACTS reaches
     * the system dialog.
     */
    public static void requestPermissionsWithCallback(Activity activity, List<String> permissions, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else if (isKnown(activity, permission)) {
                toAsk.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // With nothing to ask, or no fragment host, the askable names count as denied. The
        // callback then runs at once with requested false.
        if (toAsk.isEmpty() || !(activity instanceof FragmentActivity)) {
            denied.addAll(toAsk);
            callback.onResult(granted, denied, false);
            return;
        }
        RequestFragment fragment = attach((FragmentActivity) activity);
        // The callback is set before the request is made so the answer is captured. The dialog's
        // answers are merged into the lists sorted above.
        fragment.mOnPermissions = (grantedNow, deniedNow) -> {
            granted.addAll(grantedNow);
            denied.addAll(deniedNow);
            callback.onResult(granted, denied, true);
        };
        fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /** Asks for read access to the media files (photos and videos) and calls back once it is granted. */
    public static void request(Activity activity, Callback callback) {
        // From API 33 on, media reads use separate image and video permissions instead of external
        // storage.
        List<String> permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE);
        requestPermissionsWithCallback(activity, permissions, new PermissionCallback() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean requested) {
                // Calls back only when everything is granted. Any denial ends silently.
                if (denied.isEmpty()) {
                    callback.onGranted();
                }
            }
        });
    }

    /** Explains why media access is needed; on OK asks for it and goes on once granted. */
    public static void showDialog(Activity activity, Listener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_storage_message)
                .setPositiveButton(R.string.permission_ok, (dialog, which) -> request(activity, listener::onConfirm))
                .setNegativeButton(R.string.permission_cancel, null)
                .show();
    }

    /** Opens the notification access settings and, on return, tells whether the app's listener is enabled. */
    public static void requestNotificationListenerAccess(Activity activity, PermissionCallback callback, boolean showGuide) {
        Context appContext = activity.getApplicationContext();
        // Without a fragment host no return can be observed, so the current state is reported at
        // once.
        if (!(activity instanceof FragmentActivity)) {
            callback.onResult(isNotificationListenerEnabled(appContext));
            return;
        }
        RequestFragment fragment = attach((FragmentActivity) activity);
        // Set before launching so the return from settings is caught.
        fragment.mOnSettingsReturn = () -> callback.onResult(isNotificationListenerEnabled(appContext));
        try {
            fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), REQUEST_LISTENER_SETTINGS);
            // The guide is shown only if the settings screen was launched without throwing.
            if (showGuide) {
                activity.startActivity(new Intent(activity, GuideTipViewActivity.class)
                        .putExtra(GuideTipViewActivity.MSG_GUIDE_WINDOW_SHOW, activity.getString(R.string.guide_tip)));
            }
        } catch (Exception e) {
            Logger.error("PermissionHelper", "settings screen not opened: " + e);
            // The pending return is dropped, so a later result cannot answer a second time. The
            // callback gets the current state now.
            fragment.mOnSettingsReturn = null;
            callback.onResult(isNotificationListenerEnabled(appContext));
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return !TextUtils.isEmpty(permission)
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getPermissionInfo throws for names the system does not define. Those names are then reported
     * denied without being asked.
     */
    private static boolean isKnown(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A reused fragment gets its callback fields overwritten, so a newer request replaces an
     * unanswered one. commitNow attaches a new fragment before requestPermissions or
     * startActivityForResult is called on it.
     */
    private static RequestFragment attach(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        return fragment;
    }

    /**
     * The core service starts only when the app's notifications are enabled. Otherwise nothing
     * happens.
     */
    public static void enableNotificationService(Context context) {
        if (areNotificationsEnabled(context)) {
            CoreService.startCoreService(context);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // Listener access is read from whether this package appears among the enabled listener
        // packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Asks the user to allow notifications: allow opens the app's notification settings, later calls onSkip. */
    public static void showPermissionDialog(Activity activity, View.OnClickListener onSkip) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.notification_permission_allow, null)
                .setNegativeButton(R.string.notification_permission_later, null)
                .create();
        // Buttons exist only once the dialog is shown, so their handlers are set here. Handlers
        // set this way replace the automatic dismissal, which is why each one dismisses the dialog
        // itself.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                try {
                    // The result arrives in the activity's onActivityResult with
                    // REQUEST_NOTIFICATION_SETTINGS. A missing settings screen is only logged.
                    activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTINGS);
                } catch (Exception e) {
                    Logger.error("PermissionHelper", "settings screen not opened: " + e);
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
                onSkip.onClick(v);
            });
        });
        dialog.show();
    }

    interface PermissionsResult {
        void onResult(List<String> granted, List<String> denied);
    }

    /** Headless fragment that receives the answers of the system dialogs. */
    public static class RequestFragment extends Fragment {
        @Nullable
        PermissionsResult mOnPermissions;
        @Nullable
        Runnable mOnSettingsReturn;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Answers for other codes, or with no pending callback, are ignored.
            if (requestCode != REQUEST_PERMISSIONS || mOnPermissions == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // Entries with no matching result, such as an interrupted request that returns an
                // empty array, count as denied.
                boolean isGranted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                (isGranted ? granted : denied).add(permissions[i]);
                if (sChangeListener != null) {
                    // Reports the outcome as the strings "true" or "false", together with the same
                    // boolean.
                    sChangeListener.onChanged(permissions[i], String.valueOf(isGranted), isGranted);
                }
            }
            // The callback is cleared before it runs, so one delivered twice answers once. A new
            // request made inside it keeps its own callback.
            PermissionsResult result = mOnPermissions;
            mOnPermissions = null;
            result.onResult(granted, denied);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == REQUEST_LISTENER_SETTINGS && mOnSettingsReturn != null) {
                // The same clear-then-run order as the permission answer above.
                Runnable onReturn = mOnSettingsReturn;
                mOnSettingsReturn = null;
                onReturn.run();
            }
        }
    }
}
