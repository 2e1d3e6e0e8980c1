/*
 * Binds the views of layout E5: inflate builds the layout and hands its root to bind, which looks
 * up the ImageView h2 and the TextView Tm and wraps them together with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

/**
 * ViewBinding class for R.layout.E5 (icon + title row).
 */
public final class ItemIconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private ItemIconTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the inflater returns the layout's own root rather than the
        // parent; when asked, attaching is done afterwards by addView.
        View view = inflater.inflate(R.layout.E5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so on failure the exception names the first view not
        // found.
        int id = R.id.h2;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.h2);
        if (icon != null) {
            id = R.id.Tm;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.Tm);
            if (title != null) {
                // The root itself must be a LinearLayout, or this cast throws ClassCastException.
                return new ItemIconTextBinding((LinearLayout) rootView, icon, title);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder2.decode("",
                "").concat(resourceName));
    }
}
