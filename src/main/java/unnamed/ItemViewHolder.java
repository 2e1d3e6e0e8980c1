/*
 * Looks up the title, subtitle, icon and action views of a tool row by id once, when the holder is
 * created. Binding code can then fill them without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

/** Tool row of the result page's list (layouts h2 / i2). */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public TextView action;

    public ItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        icon = itemView.findViewById(R.id.icon);
        action = itemView.findViewById(R.id.action);
    }
}
