/*
 * Holds the views of the app-info dialog layout, so callers reach them as fields instead of
 * looking them up. inflate builds the layout with no parent, and the private constructor then
 * fetches each view by its id once. getRoot hands back the inflated root, to be used as the
 * dialog's content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevel.tools.R;

/** Binding of layout dialog_app_info. */
public final class DialogAppInfoBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView versionView;
    public final TextView descriptionView;
    public final TextView sizeView;
    public final TextView cancelView;
    public final TextView openView;

    /**
     * Each lookup searches the inflated tree. An id absent from the layout leaves its field null
     * rather than throwing, as the bind methods of the other bindings do.
     */
    private DialogAppInfoBinding(View root) {
        rootView = root;
        iconView = root.findViewById(R.id.app_info_icon);
        nameView = root.findViewById(R.id.app_info_name);
        versionView = root.findViewById(R.id.app_info_version);
        descriptionView = root.findViewById(R.id.app_info_description);
        sizeView = root.findViewById(R.id.app_info_size);
        cancelView = root.findViewById(R.id.app_info_cancel);
        openView = root.findViewById(R.id.app_info_open);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return new DialogAppInfoBinding(inflater.inflate(R.layout.dialog_app_info, null, false));
    }
}
