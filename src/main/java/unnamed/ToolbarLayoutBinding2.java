/*
 * Holds typed references to the views of a collapsing-toolbar screen: a CoordinatorLayout root
 * with an app bar, toolbar, floating action button, nested scroll view and collapsing toolbar.
 * bind looks up each child by id in a fixed order and fails at the first missing one with a
 * NullPointerException naming that id's resource. inflate builds the layout from a resource and
 * passes its root to bind, and getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ToolbarLayoutBinding2 implements ViewBinding {

    /**
     * This is the view given to bind, cast to CoordinatorLayout. That cast runs only after every
     * lookup has succeeded, so a root of another type fails with ClassCastException last.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Private, so instances come only from bind.
     */
    private ToolbarLayoutBinding2(
            @NonNull CoordinatorLayout layout,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull FloatingActionButton fab,
            @NonNull NestedScrollView scrollView,
            @NonNull CollapsingToolbarLayout collapsingToolbar
    ) {
        this.rootLayout = layout;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.fab = fab;
        this.scrollView = scrollView;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarLayoutBinding2 bind(@NonNull View view) {
        // id is reused for each lookup so that the error message names the id that failed.
        int id = R.id.t1;
        // Searches the descendants of view; the cast assumes the layout declares an AppBarLayout
        // under this id, and the same assumption holds for the lookups below.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);

        if (appBar == null) {
            // The message is a decoded prefix followed by the resource name of the missing id.
            throw new NullPointerException(StringDecoder2.decode("", "").concat(String.valueOf(view.getResources().getResourceName(id))));
        }

        id = R.id.a5;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException(StringDecoder2.decode("", "").concat(String.valueOf(view.getResources().getResourceName(id))));
        }

        id = R.id.W5;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
        if (fab == null) {
            throw new NullPointerException(StringDecoder2.decode("", "").concat(String.valueOf(view.getResources().getResourceName(id))));
        }

        id = R.id.O8;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException(StringDecoder2.decode("", "").concat(String.valueOf(view.getResources().getResourceName(id))));
        }

        id = R.id.Uj;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException(StringDecoder2.decode("", "").concat(String.valueOf(view.getResources().getResourceName(id))));
        }

        return new ToolbarLayoutBinding2(
                (CoordinatorLayout) view,
                appBar,
                toolbar,
                fab,
                scrollView,
                collapsingToolbar
        );
    }

    @NonNull
    public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.s;
        // Inflates with attachToParent false so that layout params can still come from parent,
        // then attaches explicitly. If attachToParent is true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
