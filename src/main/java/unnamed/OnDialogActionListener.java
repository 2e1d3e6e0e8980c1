/*
 * Callback invoked with the MaterialDialog on which an action occurred.
 */
package unnamed;

public interface OnDialogActionListener {
    void onDialogAction(com.afollestad.materialdialogs.MaterialDialog dialog);
}
