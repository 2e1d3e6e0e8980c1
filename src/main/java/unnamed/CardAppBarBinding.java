/*
 * Holds typed references to the child views of one inflated card layout whose root is a
 * RelativeLayout. inflate creates the layout and passes its root to bind, which looks each child
 * up by id in a fixed order and stops at the first one missing. The private constructor only
 * stores what bind found, so every instance comes from bind. All fields are final and set once, so
 * a binding keeps pointing at the views that existed when it was created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.humob.api.R;

public final class CardAppBarBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the view that was passed to bind.
     */
    @NonNull

    private final RelativeLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, and only after all nine child lookups have returned non-null.
     */
    private CardAppBarBinding(@NonNull RelativeLayout layout, @NonNull CardView view, @NonNull View view1, @NonNull AppBarLayout layout1, @NonNull Button button, @NonNull RelativeLayout layout2, @NonNull LinearLayout layout3, @NonNull ImageView view2, @NonNull RecyclerView view3, @NonNull Toolbar toolbar) {
        this.rootLayout = layout;
        this.cardView = view;
        this.divider = view1;
        this.appBar = layout1;
        this.actionButton = button;
        this.contentLayout = layout2;
        this.bottomLayout = layout3;
        this.imageView = view2;
        this.recyclerView = view3;
        this.toolbar = toolbar;
    }



    /**
     * Looks up nine children in turn and returns a binding only when every lookup succeeds;
     * otherwise it throws, so callers never get a partly filled binding.
     */
    public static @NonNull CardAppBarBinding bind(@NonNull View view) {
        // id always holds the id of the current lookup, so the exception below names the view that
        // was not found. For example, if the button lookup fails, id still holds the button's id
        // when the throw runs.
        int id = R.id.R;
        // findChildViewById returns null when no descendant has this id, and that null ends the
        // chain. A view with the id but of a different class fails this cast instead.
        CardView view1 = (CardView) ViewBindings.findChildViewById(view, id);
        if (view1 != null) {
            // The ids come from two different R classes, so this layout draws on resources from
            // two resource packages.
            id = com.lorbevel.tools.R.id.j0;

            View view2 = ViewBindings.findChildViewById(view, id);

            if (view2 != null) {
                id = com.lorbevel.tools.R.id.t1;

                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);

                if (appBarLayout != null) {
                    id = com.lorbevel.tools.R.id.S3;

                    Button button = (Button) ViewBindings.findChildViewById(view, id);

                    if (button != null) {
                        id = R.id.k2;

                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);

                        if (contentLayout != null) {
                            id = R.id.G2;

                            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                            if (bottomLayout != null) {
                                id = com.lorbevel.tools.R.id.T4;

                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);

                                if (imageView != null) {
                                    id = R.id.A6;

                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);

                                    if (recyclerView != null) {
                                        id = R.id.o8;

                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);

                                        if (toolbar != null) {
                                            // The root must itself be a RelativeLayout, or this
                                            // cast fails even though every child was found.
                                            return new CardAppBarBinding((RelativeLayout) view, view1, view2, appBarLayout, button, contentLayout, bottomLayout, imageView, recyclerView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is a decoded prefix joined to the resource name of the last id tried, which
        // points to the missing view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull CardAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout attributes
        // against.
        return inflate(inflater, null, false);
    }

    public static @NonNull CardAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttach) {
        // Inflating with attachToRoot set to false returns the new layout itself rather than the
        // parent. That is what bind must receive.
        View rootView = inflater.inflate(com.lorbevel.tools.R.layout.K, parent, false);
        // When shouldAttach is true, parent must be non-null because addView is called on it
        // directly.
        if (shouldAttach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
