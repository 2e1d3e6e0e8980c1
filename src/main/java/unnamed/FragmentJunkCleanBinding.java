/*
 * Binds a layout whose FrameLayout root holds the list, loading, empty and content views, a clean
 * button, a summary text, a select-all check box and an ad container. inflate builds the layout
 * and passes its root to bind. bind requires all eight children and fails on the first one it
 * cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

/** Binding of layout fragment_junk_clean (the similar-photo screen of SimilarPhotosFragment). */
public final class FragmentJunkCleanBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View contentView;
    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final CheckBox selectAllBox;
    @NonNull
    public final ViewGroup adContainer;

    private FragmentJunkCleanBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull View loadingView, @NonNull View emptyView, @NonNull View contentView,
            @NonNull TextView cleanButton, @NonNull TextView summaryText, @NonNull CheckBox selectAllBox,
            @NonNull ViewGroup adContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.cleanButton = cleanButton;
        this.summaryText = summaryText;
        this.selectAllBox = selectAllBox;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJunkCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJunkCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_junk_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJunkCleanBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves the id of the first
        // missing child for the exception below, and no later lookups run.
        missingId: {
            id = R.id.junk_clean_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.junk_clean_loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.junk_clean_empty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.junk_clean_content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Y3 and Je are looked up like the other ids; the binding exposes them as cleanButton
            // and selectAllBox.
            id = R.id.Y3;
            TextView cleanButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanButton == null) {
                break missingId;
            }
            id = R.id.junk_clean_summary;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.Je;
            CheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllBox == null) {
                break missingId;
            }
            // The ad container is required too: a layout without it fails the whole bind, just
            // like any other missing child.
            id = R.id.junk_clean_ad;
            ViewGroup adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentJunkCleanBinding((FrameLayout) rootView, recyclerView, loadingView, emptyView,
                    contentView, cleanButton, summaryText, selectAllBox, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the result of StringDecoder2.decode joined to the missing view's resource
        // name, so that name ends the message.
        throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
    }
}
