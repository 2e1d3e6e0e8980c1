/*
 * A title-less confirmation dialog. The cancel view always dismisses it, while the confirm view
 * hands the click to the listener from setOnConfirmListener, or dismisses when none is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorbevel.tools.R;

/** Asks before leaving the main screen: cancel closes the dialog, confirm runs the listener. */
public class ExitDialog extends Dialog {
    private View.OnClickListener onConfirmListener;

    public ExitDialog(Activity activity) {
        super(activity);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_dialog);
        findViewById(R.id.exit_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_confirm).setOnClickListener(v -> {
            // The listener is read at click time, so it may be set before or after show; when it
            // is set, closing the dialog is left to it.
            if (onConfirmListener != null) {
                onConfirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }
}
