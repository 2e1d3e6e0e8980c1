/*
 * Holds one app manager row's label, icon, version and date views plus its action button, each
 * looked up by id once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

/** One row of the app manager (layout z2). */
public class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and mutable; the constructor leaves it null.
     */
    public AppEntry entry;
    public final TextView labelView;
    public final ImageView iconView;
    public final TextView versionView;
    public final TextView dateView;
    public final View actionButton;

    public AppViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.app_label);
        iconView = itemView.findViewById(R.id.app_icon);
        versionView = itemView.findViewById(R.id.app_version);
        dateView = itemView.findViewById(R.id.app_date);
        actionButton = itemView.findViewById(R.id.I1);
    }

    public void setVersionText(String text) {
        versionView.setText(text);
    }
}
