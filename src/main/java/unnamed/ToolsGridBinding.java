/*
 * Binds the views of the tool grid layout: six tool views and a badge view for each of them.
 * inflate hands the inflated root to bind. bind looks up the six tools first and then the six
 * badges, and throws on the first id it cannot find. Only when all twelve are present does it
 * build the binding around the root, which it casts to LinearLayout. ToolsBinding.bind also calls
 * bind for its toolGrid child, so this class checks that part of the tools screen too.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ToolsGridBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so a root of another type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six tool fields come from the ids Pe, pe, Vh, Ih, X9 and A1, in that order.
     */
    @NonNull
    public final View firstTool;

    @NonNull
    public final View secondTool;

    @NonNull
    public final View thirdTool;

    @NonNull
    public final View fourthTool;

    @NonNull
    public final View fifthTool;

    @NonNull
    public final View sixthTool;

    /**
     * Each badge id is its tool's id with the suffix _badge, for example Pe gives Pe_badge. Pe and
     * pe differ only in case and are distinct ids, and so are their badges.
     */
    @NonNull
    public final View firstToolBadge;

    @NonNull
    public final View secondToolBadge;

    @NonNull
    public final View thirdToolBadge;

    @NonNull
    public final View fourthToolBadge;

    @NonNull
    public final View fifthToolBadge;

    @NonNull
    public final View sixthToolBadge;

    /**
     * Private, so instances come only from bind after all twelve lookups have succeeded.
     */
    private ToolsGridBinding(@NonNull LinearLayout rootView, @NonNull View firstTool, @NonNull View secondTool, @NonNull View thirdTool, @NonNull View fourthTool, @NonNull View fifthTool, @NonNull View sixthTool, @NonNull View firstToolBadge, @NonNull View secondToolBadge, @NonNull View thirdToolBadge, @NonNull View fourthToolBadge, @NonNull View fifthToolBadge, @NonNull View sixthToolBadge) {
        this.rootView = rootView;
        this.firstTool = firstTool;
        this.secondTool = secondTool;
        this.thirdTool = thirdTool;
        this.fourthTool = fourthTool;
        this.fifthTool = fifthTool;
        this.sixthTool = sixthTool;
        this.firstToolBadge = firstToolBadge;
        this.secondToolBadge = secondToolBadge;
        this.thirdToolBadge = thirdToolBadge;
        this.fourthToolBadge = fourthToolBadge;
        this.fifthToolBadge = fifthToolBadge;
        this.sixthToolBadge = sixthToolBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolsGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so bind sees the layout's own
        // root. A true attachToParent requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.tools_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolsGridBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when several are missing: the tools are
        // checked before the badges, so a missing Pe is reported before a missing Pe_badge.
        int id;
        id = R.id.Pe;
        View firstTool = ViewBindings.findChildViewById(rootView, id);
        if (firstTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.pe;
        View secondTool = ViewBindings.findChildViewById(rootView, id);
        if (secondTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.Vh;
        View thirdTool = ViewBindings.findChildViewById(rootView, id);
        if (thirdTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.Ih;
        View fourthTool = ViewBindings.findChildViewById(rootView, id);
        if (fourthTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.X9;
        View fifthTool = ViewBindings.findChildViewById(rootView, id);
        if (fifthTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.A1;
        View sixthTool = ViewBindings.findChildViewById(rootView, id);
        if (sixthTool == null) {
            throw missing(rootView, id);
        }
        id = R.id.Pe_badge;
        View firstToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (firstToolBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.pe_badge;
        View secondToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (secondToolBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.Vh_badge;
        View thirdToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (thirdToolBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.Ih_badge;
        View fourthToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (fourthToolBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.X9_badge;
        View fifthToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (fifthToolBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.A1_badge;
        View sixthToolBadge = ViewBindings.findChildViewById(rootView, id);
        if (sixthToolBadge == null) {
            throw missing(rootView, id);
        }
        // The root is cast only here, after every child lookup has passed.
        return new ToolsGridBinding((LinearLayout) rootView, firstTool, secondTool, thirdTool, fourthTool, fifthTool, sixthTool, firstToolBadge, secondToolBadge, thirdToolBadge, fourthToolBadge, fifthToolBadge, sixthToolBadge);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message is the decoded prefix joined to the missing id's full resource name, so the
        // error shows which view the layout lacks.
        return new NullPointerException(StringDecoder2.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }
}
