/*
 * Binds the views of similar_layout. inflate inflates the layout, adds it to the parent if asked,
 * then bind looks up the app bar and the fragment container under the root. The app bar is bound
 * in turn by AppBarBinding, which finds the toolbar inside it. A view missing at any step throws a
 * NullPointerException naming the missing resource, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbevel.tools.R;

/** Binding of layout similar_layout: an app bar with a toolbar above the fragment container l2. */
public final class SimilarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final FrameLayout fragmentContainer;

    private SimilarLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimilarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the root still gets layout params from the parent,
        // then added by hand; passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.similar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimilarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id set to the view that was
        // missing; the code after the block only runs on that failure path.
        missingId: {
            id = R.id.similar_app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // Binding the app bar first means a missing toolbar throws from AppBarBinding.bind
            // before the container is looked up.
            AppBarBinding appBar = AppBarBinding.bind(appBarView);

            id = R.id.l2;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new SimilarLayoutBinding((LinearLayout) rootView, appBar, fragmentContainer);
        }
        // id still holds the last id looked up, so the message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
    }

    /** Binding of the included app bar (root AppBarLayout holding the toolbar). */
    public static final class AppBarBinding implements ViewBinding {
        @NonNull
        private final AppBarLayout rootView;

        @NonNull
        public final Toolbar toolbar;

        private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
            this.rootView = rootView;
            this.toolbar = toolbar;
        }

        @Override
        @NonNull
        public AppBarLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static AppBarBinding bind(@NonNull View rootView) {
            int id = R.id.similar_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
            }
            // The cast requires the app bar's root view to be an AppBarLayout.
            return new AppBarBinding((AppBarLayout) rootView, toolbar);
        }
    }
}
