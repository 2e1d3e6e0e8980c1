/*
 * View binding for one inflated layout: it holds a FrameLayout root and 25 descendant views looked
 * up by id. bind checks each id in a fixed order, stops at the first one that is absent and throws
 * with that view's resource name. inflate inflates the layout, optionally attaches it to a parent
 * and then delegates to bind. Views are found by id anywhere under the root, so moving a view
 * inside the layout keeps binding working, but removing one or changing its type breaks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.component.CustomProgressBar;
import com.lorbevel.tools.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsPanelBinding implements ViewBinding {
    /**
     * Outermost view of the layout and what getRoot returns; bind casts it to FrameLayout, so the
     * layout's root element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * From R.id.Y, the first id bind checks, so a layout missing it fails before any other view is
     * looked up.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * From R.id.Z; bind throws if it is absent and fails its cast if it is not a TextView.
     */
    @NonNull
    public final TextView firstTextView;

    /**
     * From R.id.e0, looked up only after the RelativeLayout and the first TextView were found.
     */
    @NonNull
    public final LinearLayout firstLinearLayout;

    /**
     * From R.id.j0; typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View view;

    /**
     * From R.id.k0 and must be a CardView.
     */
    @NonNull
    public final CardView cardView;

    /**
     * From R.id.t1 and must be an AppBarLayout from the material components library.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * From R.id.A1.
     */
    @NonNull
    public final LinearLayout secondLinearLayout;

    /**
     * From R.id.B1.
     */
    @NonNull
    public final TextView secondTextView;

    /**
     * From R.id.C1, the first of the four image views whose ids are checked back to back.
     */
    @NonNull
    public final ImageView firstImageView;

    /**
     * From R.id.W6.
     */
    @NonNull
    public final ImageView secondImageView;

    /**
     * From R.id.b7.
     */
    @NonNull
    public final ImageView thirdImageView;

    /**
     * From R.id.c7.
     */
    @NonNull
    public final ImageView fourthImageView;

    /**
     * From R.id.d7.
     */
    @NonNull
    public final ImageView fifthImageView;

    /**
     * From R.id.Na.
     */
    @NonNull
    public final TextView thirdTextView;

    /**
     * From R.id.Oa; must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * From R.id.Nb.
     */
    @NonNull
    public final ImageView sixthImageView;

    /**
     * From R.id.Pe.
     */
    @NonNull
    public final LinearLayout thirdLinearLayout;

    /**
     * From R.id.Qe.
     */
    @NonNull
    public final TextView fourthTextView;

    /**
     * From R.id.Ih.
     */
    @NonNull
    public final LinearLayout fourthLinearLayout;

    /**
     * From R.id.Kh.
     */
    @NonNull
    public final TextView fifthTextView;

    /**
     * From R.id.Vh.
     */
    @NonNull
    public final LinearLayout fifthLinearLayout;

    /**
     * From R.id.Wh.
     */
    @NonNull
    public final TextView sixthTextView;

    /**
     * From R.id.bj; the view must be a CustomProgressBar or a subclass of it.
     */
    @NonNull
    public final CustomProgressBar progressBar;

    /**
     * One of the two views whose ids come from a different R class than all the others.
     */
    @NonNull
    public final TextView seventhTextView;

    /**
     * From the same separate R class; it must be the appcompat Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    private SettingsPanelBinding(@NonNull FrameLayout rootView,
                                 @NonNull RelativeLayout relativeLayout,
                                 @NonNull TextView firstTextView,
                                 @NonNull LinearLayout firstLinearLayout,
                                 @NonNull View view,
                                 @NonNull CardView cardView,
                                 @NonNull AppBarLayout appBarLayout,
                                 @NonNull LinearLayout secondLinearLayout,
                                 @NonNull TextView secondTextView,
                                 @NonNull ImageView firstImageView,
                                 @NonNull ImageView secondImageView,
                                 @NonNull ImageView thirdImageView,
                                 @NonNull ImageView fourthImageView,
                                 @NonNull ImageView fifthImageView,
                                 @NonNull TextView thirdTextView,
                                 @NonNull ConstraintLayout constraintLayout,
                                 @NonNull ImageView sixthImageView,
                                 @NonNull LinearLayout thirdLinearLayout,
                                 @NonNull TextView fourthTextView,
                                 @NonNull LinearLayout fourthLinearLayout,
                                 @NonNull TextView fifthTextView,
                                 @NonNull LinearLayout fifthLinearLayout,
                                 @NonNull TextView sixthTextView,
                                 @NonNull CustomProgressBar progressBar,
                                 @NonNull TextView seventhTextView,
                                 @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.firstLinearLayout = firstLinearLayout;
        this.view = view;
        this.cardView = cardView;
        this.appBarLayout = appBarLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.secondTextView = secondTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.thirdTextView = thirdTextView;
        this.constraintLayout = constraintLayout;
        this.sixthImageView = sixthImageView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthTextView = fourthTextView;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthTextView = fifthTextView;
        this.fifthLinearLayout = fifthLinearLayout;
        this.sixthTextView = sixthTextView;
        this.progressBar = progressBar;
        this.seventhTextView = seventhTextView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object that bind received as rootView, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate settings panel binding.
     *
     * @param layoutInflater the layout inflater
     * @return the settings panel binding
     */
    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, layout_ attributes on the root have nothing to resolve against; the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate settings panel binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the settings panel binding
     */
    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which bind needs; the parent still supplies layout params.
        View root = layoutInflater.inflate(R.layout.r2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding runs after attaching, so if an id is missing the root has already been added to
        // the parent when bind throws.
        return bind(root);
    }

    /**
     * Bind settings panel binding.
     *
     * @param rootView the root view
     * @return the settings panel binding
     */
    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; every step overwrites it before its lookup, so after any
        // failed check it still names the missing view.
        int id;
        id = R.id.Y;
        // findChildViewById searches the root's descendants by id; the cast throws
        // ClassCastException if the id belongs to a view of another type.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        // Each lookup is nested in the previous one's non-null branch, so the search stops at the
        // first missing id and falls through to the throw below.
        if (relativeLayout != null) {
            id = R.id.Z;
            TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView != null) {
                id = R.id.e0;
                LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (firstLinearLayout != null) {
                    id = R.id.j0;
                    View view = ViewBindings.findChildViewById(rootView, id);
                    if (view != null) {
                        id = R.id.k0;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                            id = R.id.t1;
                            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                            if (appBarLayout != null) {
                                id = R.id.A1;
                                LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (secondLinearLayout != null) {
                                    id = R.id.B1;
                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (secondTextView != null) {
                                        id = R.id.C1;
                                        ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (firstImageView != null) {
                                            id = R.id.W6;
                                            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (secondImageView != null) {
                                                id = R.id.b7;
                                                ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (thirdImageView != null) {
                                                    id = R.id.c7;
                                                    ImageView fourthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthImageView != null) {
                                                        id = R.id.d7;
                                                        ImageView fifthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (fifthImageView != null) {
                                                            id = R.id.Na;
                                                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (thirdTextView != null) {
                                                                id = R.id.Oa;
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintLayout != null) {
                                                                    id = R.id.Nb;
                                                                    ImageView sixthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (sixthImageView != null) {
                                                                        id = R.id.Pe;
                                                                        LinearLayout thirdLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (thirdLinearLayout != null) {
                                                                            id = R.id.Qe;
                                                                            TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (fourthTextView != null) {
                                                                                id = R.id.Ih;
                                                                                LinearLayout fourthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (fourthLinearLayout != null) {
                                                                                    id = R.id.Kh;
                                                                                    TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fifthTextView != null) {
                                                                                        id = R.id.Vh;
                                                                                        LinearLayout fifthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fifthLinearLayout != null) {
                                                                                            id = R.id.Wh;
                                                                                            TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sixthTextView != null) {
                                                                                                id = R.id.bj;
                                                                                                CustomProgressBar progressBar = (CustomProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (progressBar != null) {
                                                                                                    // This id and the next come from a different R class
                                                                                                    // than every earlier one.
                                                                                                    id = com.humob.api.R.id.n8;
                                                                                                    TextView seventhTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (seventhTextView != null) {
                                                                                                        id = com.humob.api.R.id.o8;
                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (toolbar != null) {
                                                                                                            // Reached only when all 25 lookups succeed; the root
                                                                                                            // cast needs the layout's outermost view to be a
                                                                                                            // FrameLayout.
                                                                                                            return new SettingsPanelBinding((FrameLayout) rootView, relativeLayout, firstTextView, firstLinearLayout, view, cardView, appBarLayout, secondLinearLayout, secondTextView, firstImageView, secondImageView, thirdImageView, fourthImageView, fifthImageView, thirdTextView, constraintLayout, sixthImageView, thirdLinearLayout, fourthTextView, fourthLinearLayout, fifthTextView, fifthLinearLayout, sixthTextView, progressBar, seventhTextView, toolbar);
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
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the remembered id into its
        // package:type/entry name, so a missing R.id.Z yields a name ending in id/Z.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException whose message is a fixed prefix followed by that resource
        // name.
        throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
    }
}
