/*
 * View binding for the language screen. It inflates the layout and finds the list, confirm button,
 * ad container and ad loading view by id, throwing at once if any of them is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class LanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final View confirmButton;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View adLoadingView;

    private LanguageBinding(@NonNull LinearLayout rootView, @NonNull ListView listView, @NonNull View confirmButton, @NonNull FrameLayout adContainer, @NonNull View adLoadingView) {
        this.rootView = rootView;
        this.listView = listView;
        this.confirmButton = confirmButton;
        this.adContainer = adContainer;
        this.adLoadingView = adLoadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout itself. When
        // attachToParent is true the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so a failed lookup reports the resource name of the
        // exact view that was not found.
        int id;
        id = R.id.listView;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw missing(rootView, id);
        }
        id = R.id.confirmButton;
        View confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.adLoadingView;
        View adLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (adLoadingView == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new LanguageBinding((LinearLayout) rootView, listView, confirmButton, adContainer, adLoadingView);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Builds the message by appending the full resource name of the missing id to a decoded
        // prefix.
        return new NullPointerException(StringDecoder2.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }
}
