/*
 * Binds a two-level list of checkable groups and their child items; each child row shows an icon,
 * a title, an optional existing file path, a size and a checkbox. A checkbox click writes the new
 * state into one ChildItem or into every child of a GroupItem, refreshes the affected rows and
 * then notifies the OnSelectionChangedListener. Group headers show the child count and the total
 * size of checked children, so toggling a child also refreshes its group header. The constructor
 * installs a listener that mirrors each group's expansion state into its GroupItem.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevel.BlueSkyApplication;
import com.lorbevel.tools.R;

import java.io.File;
import java.util.List;

public class SelectableListAdapter extends CheckableChildRecyclerViewAdapter<GroupViewHolder, ChildItemViewHolder> {

    private static final String TAG = "";

    private OnSelectionChangedListener listener;

    /**
     * The interface On selection changed listener.
     */
    public interface OnSelectionChangedListener {
        /**
         * On selection changed.
         */
        void onSelectionChanged();

    }

    /**
     * Instantiates a new Selectable list adapter.
     *
     * @param itemList the item list
     */
    public SelectableListAdapter(List<GroupItem> itemList) {
        super(itemList);

        // Keeps GroupItem.isExpanded in step with what is on screen; onGroupCheckClicked relies on
        // it to decide whether child rows are visible and need refreshing.
        setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupCollapsed(ExpandableGroup group) {
                ((GroupItem) group).setExpanded(false);
            }

            @Override
            public void onGroupExpanded(ExpandableGroup group) {
                ((GroupItem) group).setExpanded(true);
            }
        });
    }

    /**
     * Must run only after setOnSelectionChangedListener, because the listener is called without a
     * null check.
     */
    private void onChildCheckClicked(final int flatPosition, final int childIndex, ChildItem childItem, ChildItemViewHolder holder, View view) {
        Log.d(TAG, StringDecoder2.decode("", "") + flatPosition + StringDecoder2.decode("", "") + childIndex);

        childItem.setChecked(holder.checkBox.isChecked());
        // Refreshes the owning group header, whose flat position is the child's position minus its
        // index minus one. For example, a header at 4 with its child 2 at 7 gives 7-2-1=4. The
        // non-null payload marks this as a partial change.
        notifyItemChanged(flatPosition - childIndex - 1, new Object());

        listener.onSelectionChanged();
    }

    /**
     * Also depends on setOnSelectionChangedListener having been called first.
     */
    private void onGroupCheckClicked(GroupItem group, GroupViewHolder holder, int flatPosition, View view) {
        for (ChildItem vm : group.children) {
            vm.setChecked(holder.checkBox.isChecked());
        }

        // Collapsed children have no rows on screen; they pick up the new checked state when they
        // are bound on expansion.
        if (group.isExpanded()) {
            // Child rows directly follow the header. For example, a header at 3 with 4 children
            // refreshes rows 4 to 7.
            notifyItemRangeChanged(flatPosition + 1, group.getChildCount(), new Object());
        }

        listener.onSelectionChanged();
    }

    @Override
    public void onCheckChanged(int groupIndex, int childIndex) {
    }

    @Override
    public void onBindCheckChildViewHolder(ChildItemViewHolder holder, int flatPosition, CheckableGroup group, int childIndex) {
        try {
            final ChildItem childItem = (ChildItem) group.getChildren().get(childIndex);
            if (childItem != null) {
                childItem.loadIconInto(holder.icon);
                holder.title.setText(childItem.getTitle());

                String itemName = childItem.getPath();
                // The path line is shown only when the path is non-empty and the file currently
                // exists on disk; otherwise the line is hidden entirely.
                if (!TextUtils.isEmpty(itemName) && new File(itemName).exists()) {
                    holder.subtitle.setText(itemName);
                    holder.subtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }

                holder.footer.setText(SizeFormatter.formatSize(BlueSkyApplication.getAppContext(), childItem.getSize()));

                // The state is set before a click listener is attached, and setChecked does not
                // fire click listeners, so binding never triggers onChildCheckClicked.
                holder.checkBox.setChecked(childItem.isChecked());
                // flatPosition and childIndex are captured at bind time and reused when the click
                // happens.
                holder.checkBox.setOnClickListener(view ->
                        onChildCheckClicked(flatPosition, childIndex, childItem, holder, view)
                );
            }
        } catch (Exception e) {}
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        final GroupItem groupItem = (GroupItem) group;
        holder.title.setText(groupItem.getTitle());


        Resources resources = holder.itemView.getContext().getResources();
        // Format string that receives the group's child count.
        String s = resources.getString(R.string.F6);
        holder.count.setText(String.format(s, groupItem.getChildCount()));

        // Shows the combined size of only the checked children, which is why child clicks refresh
        // the header.
        holder.subtitle.setText(SizeFormatter.formatSize(holder.itemView.getContext(), groupItem.getCheckedSize()));

        holder.checkBox.setChecked(groupItem.isChecked());
        holder.checkBox.setOnClickListener((v) ->
                onGroupCheckClicked(groupItem, holder, flatPosition, v)
        );
    }

    @Override
    public ChildItemViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false leaves attaching the row to RecyclerView, which adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.D2, parent, false);
        return new ChildItemViewHolder(view);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.E2, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Sets on selection changed listener.
     *
     * @param onSelectionChangedListener the on selection changed listener
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        // Replaces any earlier listener; both checkbox click handlers call it unconditionally.
        this.listener = onSelectionChangedListener;
    }
}
