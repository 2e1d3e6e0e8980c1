/*
 * Holds the five views of a junk-list child row. They are found once in the constructor, so
 * binding code sets icon, title, subtitle, footer and check box without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

/** Child row of the junk list (layout D2). */
public class ChildItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView footer;
    public CheckBox checkBox;

    /**
     * A field is null if the inflated layout lacks that id.
     */
    public ChildItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        footer = itemView.findViewById(R.id.footer);
        checkBox = itemView.findViewById(R.id.checkBox);
    }
}
