/*
 * Holds typed references to the child views of one inflated list screen whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which looks up ten
 * children by id in a fixed order and returns only when every one exists; otherwise it throws and
 * names the missing id. The private constructor just stores the found views in final fields.
 * getRoot gives back the view that was bound, so callers usually pass it to setContentView or add
 * it to a container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, so every field is non-null once it runs.
     */
    private ToolbarRecyclerBinding(@NonNull ConstraintLayout layout, @NonNull AppCompatTextView view, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull RelativeLayout layout3, @NonNull TextView view1, @NonNull ProgressBar bar, @NonNull LinearLayout layout4, @NonNull RecyclerView view2, @NonNull AppCompatImageView view3, @NonNull Toolbar toolbar) {
        this.rootLayout = layout;
        this.titleView = view;
        this.headerLayout = layout1;
        this.footerLayout = layout2;
        this.emptyLayout = layout3;
        this.statusText = view1;
        this.progressBar = bar;
        this.listContainer = layout4;
        this.recyclerView = view2;
        this.iconView = view3;
        this.toolbar = toolbar;
    }


    /**
     * Each lookup searches the descendants of view; the first null ends the chain and falls
     * through to the throw.
     */
    public static @NonNull ToolbarRecyclerBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so at the throw it names the view that failed. For
        // example, if the progress bar is missing, the message names its id.
        int id = R.id.X3;
        // A view that has the id but is of another class fails this cast rather than returning
        // null.
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.f6;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout != null) {
                id = R.id.jd;

                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                if (footerLayout != null) {
                    id = R.id.Yd;

                    RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);

                    if (emptyLayout != null) {
                        id = R.id.qe;

                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);

                        if (statusText != null) {
                            id = R.id.se;

                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);

                            if (progressBar != null) {
                                id = R.id.ze;

                                LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                if (listContainer != null) {
                                    id = R.id.wf;

                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);

                                    if (recyclerView != null) {
                                        id = R.id.xf;

                                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);

                                        if (iconView != null) {
                                            id = R.id.yf;

                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);

                                            if (toolbar != null) {
                                                // The root must itself be a ConstraintLayout, or
                                                // this cast fails after all children were found.
                                                return new ToolbarRecyclerBinding((ConstraintLayout) view, title, headerLayout, footerLayout, emptyLayout, statusText, progressBar, listContainer, recyclerView, iconView, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is a decoded prefix joined to the resource name of the id that was not
        // found.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout attributes against a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout with the given [LayoutInflater] and binds it.
     *
     * @param inflater     The [LayoutInflater] used to inflate the view.
     * @param parent       The parent [ViewGroup] into which the new view will be added.
     * @param shouldAttach A boolean value indicating whether the new view should be attached to the parent
     *                     [ViewGroup] or not.
     * @return A new instance of [ToolbarRecyclerBinding] that is bound to the inflated layout view.
     */
    public static @NonNull ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttach) {
        // Passing false for attachToRoot makes inflate return the new root instead of parent, and
        // bind needs that root.
        View rootView = inflater.inflate(R.layout.x4, parent, false);
        // parent must be non-null when shouldAttach is true, since addView is called on it
        // directly.
        if (shouldAttach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, not the parent it may have been added to.
        return this.rootLayout;
    }
}
