/*
 * Shows a two-button AlertDialog whose title and message come from string resources. OK runs the
 * given action from the button's click callback; Cancel only dismisses. The two public methods
 * differ only in the strings they pass.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorbevel.tools.R;

/** Confirmations of the private vault: delete for good, and move back out. OK runs the action. */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    public static void showDeleteConfirm(Activity activity, Runnable action) {
        show(activity, R.string.photo_delete_title, R.string.photo_delete_message, action);
    }

    public static void showRecoverConfirm(Activity activity, Runnable action) {
        show(activity, R.string.photo_recover_title, R.string.photo_recover_message, action);
    }

    /**
     * The action runs once per OK tap, and never on Cancel or when the dialog is dismissed another
     * way.
     */
    private static void show(Activity activity, int title, int message, final Runnable action) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }
}
