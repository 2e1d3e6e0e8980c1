/*
 * Inflates the layout with no parent and looks up the app bar, its toolbar and the container by
 * id, exposing them as final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbevel.tools.R;

/** Binding of layout sensitive_layout: an app bar with a Toolbar over the fragment container l2. */
public final class SensitiveLayoutBinding implements ViewBinding {
    private final View rootView;
    public final AppBar appBar;
    public final FrameLayout fragmentContainer;

    /** The app-bar include. */
    public static final class AppBar {
        public final Toolbar toolbar;

        AppBar(View root) {
            // Searches inside the app-bar view only, not the whole layout.
            toolbar = root.findViewById(R.id.sensitive_toolbar);
        }
    }

    private SensitiveLayoutBinding(View root) {
        rootView = root;
        appBar = new AppBar(root.findViewById(R.id.sensitive_app_bar));
        fragmentContainer = root.findViewById(com.humob.api.R.id.l2);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SensitiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must put the root on screen
        // itself, for example with setContentView.
        return new SensitiveLayoutBinding(inflater.inflate(R.layout.sensitive_layout, null, false));
    }
}
