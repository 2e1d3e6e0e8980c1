/*
 * Binds the intro layout. Each view is looked up once by id, checked for presence and stored in a
 * final field, and getRoot hands back the LinearLayout root. inflate loads the layout and
 * delegates to bind. bind fails fast with a NullPointerException naming the first missing id
 * instead of leaving a field null, so a layout edit that drops or renames one of these ids breaks
 * at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.lorbevel.component.CustomProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ActivityIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView btnAction;

    /**
     * Typed as a plain View, so the layout may use any widget for this id.
     */
    @NonNull
    public final View btnBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View adProgress;

    /**
     * Private; bind is the one place that builds an instance, and it does so only after every
     * lookup has succeeded.
     */
    private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView btnAction, @NonNull View btnBack, @NonNull ImageView ivIcon, @NonNull CustomProgressBar progressBar, @NonNull FrameLayout adContainer, @NonNull View adProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.adContainer = adContainer;
        this.adProgress = adProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no LayoutParams from a parent and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build LayoutParams from the root's
        // layout_ attributes without attaching it, so bind receives the inflated root rather than
        // the parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull View rootView) {
        // id always holds the lookup being attempted, so missing reports exactly the resource that
        // was not found.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            throw missing(rootView, id);
        }
        // The ids z6 and Zh are used as they stand; renaming them in the layout requires changing
        // these lines as well.
        id = R.id.z6;
        TextView btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction == null) {
            throw missing(rootView, id);
        }
        id = R.id.Zh;
        View btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressBar;
        CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.adProgress;
        View adProgress = ViewBindings.findChildViewById(rootView, id);
        if (adProgress == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ActivityIntroBinding((LinearLayout) rootView, toolbar, tvTitle, tvDesc, btnAction, btnBack, ivIcon, progressBar, adContainer, adProgress);
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw
     * missing(...) and the compiler sees that branch end. The message ends with the full resource
     * name in package:type/entry form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException(StringDecoder2.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }
}
