/*
 * Binds the views of the tools layout so callers get typed, non-null references instead of
 * repeated findViewById calls. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up a scroll view, ten shortcut views, a nested tool grid and a memory usage
 * text, and throws at the first id it cannot find. Only after every lookup succeeds does it call
 * the private constructor, so an instance never holds a null field. The nested grid is checked by
 * ToolsGridBinding.bind, so a fault inside the grid also stops the whole bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ToolsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * FrameLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The ten shortcut fields are typed as plain View because only their ids are checked. bind
     * fills them from the ids M1, v2, U3, V3, W3, D7, rc, ie, wn and Oa, in that order.
     */
    @NonNull
    public final View firstShortcut;

    @NonNull
    public final View secondShortcut;

    @NonNull
    public final View thirdShortcut;

    @NonNull
    public final View fourthShortcut;

    @NonNull
    public final View fifthShortcut;

    @NonNull
    public final View sixthShortcut;

    @NonNull
    public final View seventhShortcut;

    @NonNull
    public final View eighthShortcut;

    @NonNull
    public final View ninthShortcut;

    @NonNull
    public final View tenthShortcut;

    /**
     * Holds a binding rather than a view: it is built from the child with id toolGrid, so the
     * grid's own children are checked as well.
     */
    @NonNull
    public final ToolsGridBinding toolGrid;

    @NonNull
    public final TextView memoryUsageText;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ToolsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull View firstShortcut, @NonNull View secondShortcut, @NonNull View thirdShortcut, @NonNull View fourthShortcut, @NonNull View fifthShortcut, @NonNull View sixthShortcut, @NonNull View seventhShortcut, @NonNull View eighthShortcut, @NonNull View ninthShortcut, @NonNull View tenthShortcut, @NonNull ToolsGridBinding toolGrid, @NonNull TextView memoryUsageText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.firstShortcut = firstShortcut;
        this.secondShortcut = secondShortcut;
        this.thirdShortcut = thirdShortcut;
        this.fourthShortcut = fourthShortcut;
        this.fifthShortcut = fifthShortcut;
        this.sixthShortcut = sixthShortcut;
        this.seventhShortcut = seventhShortcut;
        this.eighthShortcut = eighthShortcut;
        this.ninthShortcut = ninthShortcut;
        this.tenthShortcut = tenthShortcut;
        this.toolGrid = toolGrid;
        this.memoryUsageText = memoryUsageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so bind still receives the
        // layout's own root. When attachToParent is true, parent must not be null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolsBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup, so the id that failed is the one passed
        // to missing.
        int id;
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.M1;
        View firstShortcut = ViewBindings.findChildViewById(rootView, id);
        if (firstShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.v2;
        View secondShortcut = ViewBindings.findChildViewById(rootView, id);
        if (secondShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.U3;
        View thirdShortcut = ViewBindings.findChildViewById(rootView, id);
        if (thirdShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.V3;
        View fourthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (fourthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.W3;
        View fifthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (fifthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.D7;
        View sixthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (sixthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.rc;
        View seventhShortcut = ViewBindings.findChildViewById(rootView, id);
        if (seventhShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.ie;
        View eighthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (eighthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.wn;
        View ninthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (ninthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.Oa;
        View tenthShortcut = ViewBindings.findChildViewById(rootView, id);
        if (tenthShortcut == null) {
            throw missing(rootView, id);
        }
        id = R.id.toolGrid;
        View toolGridView = ViewBindings.findChildViewById(rootView, id);
        if (toolGridView == null) {
            throw missing(rootView, id);
        }
        // If the grid lacks one of its views, the exception comes from ToolsGridBinding.bind, and
        // memoryUsageText is never looked up.
        ToolsGridBinding toolGrid = ToolsGridBinding.bind(toolGridView);
        id = R.id.memoryUsageText;
        TextView memoryUsageText = ViewBindings.findChildViewById(rootView, id);
        if (memoryUsageText == null) {
            throw missing(rootView, id);
        }
        return new ToolsBinding((FrameLayout) rootView, scrollView, firstShortcut, secondShortcut, thirdShortcut, fourthShortcut, fifthShortcut, sixthShortcut, seventhShortcut, eighthShortcut, ninthShortcut, tenthShortcut, toolGrid, memoryUsageText);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message is the decoded prefix followed by the full resource name in
        // package:type/entry form, which names the id that was not found.
        return new NullPointerException(StringDecoder2.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }
}
