/*
 * Looks up the four views of a junk-list group row by id once, when the holder is created. Binding
 * code can then set the title, count, subtitle and check box without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

/** Group row of the junk list (layout E2). */
public class GroupViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView count;
    public TextView subtitle;
    public CheckBox checkBox;

    public GroupViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        count = itemView.findViewById(R.id.count);
        subtitle = itemView.findViewById(R.id.subtitle);
        checkBox = itemView.findViewById(R.id.checkBox);
    }
}
