package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.lorbevel.component.CoreService;
import com.lorbevel.tools.R;

/** Notification permission and notification-listener access. */
public class PermissionHelper2 {
    public static final int REQUEST_NOTIFICATION_SETTINGS = 1006;

    public static void enableNotificationService(Context context) {
        if (areNotificationsEnabled2(context)) {
            CoreService.startCoreService(context);
        }
    }

    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Asks the user to allow notifications: allow opens the app's notification settings, later calls onSkip. */
    public static void showPermissionDialog(Activity activity, View.OnClickListener onSkip) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.notification_permission_allow, null)
                .setNegativeButton(R.string.notification_permission_later, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                try {
                    activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTINGS);
                } catch (Exception e) {
                    Logger.error("PermissionHelper2", "settings screen not opened: " + e);
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
                onSkip.onClick(v);
            });
        });
        dialog.show();
    }
}
