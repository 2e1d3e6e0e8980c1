/*
 * View binding whose root is the layout's RelativeLayout, returned both as rlComplete and by
 * getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the shared include layout analyze_complete (tip views v0, Ca, Ce). */
public final class AnalyzeCompleteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rlComplete;

    private AnalyzeCompleteBinding(@NonNull RelativeLayout rlComplete) {
        this.rlComplete = rlComplete;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rlComplete;
    }

    @NonNull
    public static AnalyzeCompleteBinding bind(@NonNull View rootView) {
        // The view passed in must itself be a RelativeLayout; any other view makes this cast throw
        // ClassCastException.
        return new AnalyzeCompleteBinding((RelativeLayout) rootView);
    }
}
