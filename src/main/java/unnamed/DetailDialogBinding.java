/*
 * Inflates detail_dialog and finds its seven views once, in the private constructor. They are
 * exposed as final fields for dialog code to fill: provider and permission counts, title, icon,
 * permission list, and the close and action buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevel.tools.R;

/** Binding of layout detail_dialog (one app's sensitive permissions). */
public final class DetailDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView providerCountText;
    public final TextView permissionCountText;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ListView permissionList;
    public final View closeButton;
    public final View actionButton;

    /**
     * A field whose id is missing from the layout is null.
     */
    private DetailDialogBinding(View root) {
        rootView = root;
        providerCountText = root.findViewById(R.id.detail_provider_count);
        permissionCountText = root.findViewById(R.id.detail_permission_count);
        titleText = root.findViewById(R.id.detail_title);
        iconImage = root.findViewById(R.id.detail_icon);
        permissionList = root.findViewById(R.id.detail_permission_list);
        closeButton = root.findViewById(R.id.detail_close);
        actionButton = root.findViewById(R.id.detail_action);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so layout parameters on the XML root are not applied until the
        // caller places the root, for example as a dialog's content view.
        return new DetailDialogBinding(inflater.inflate(R.layout.detail_dialog, null, false));
    }
}
