// Stand-in for the adapter base of an expandable, checkable RecyclerView library (not served on Maven Central):
// flat rows of groups and, for expanded groups, their children; a group-row tap expands or collapses it.
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Turns groups and their expanded children into flat rows through the position mapper; clicking a
 * group row flips its expanded flag and reports its child range as inserted or removed.
 */
public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildItemViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCheckChangedListener {

    protected final FlatPositionMapper positionMapper;
    protected final CheckedPositionTracker checkedTracker;
    private GroupExpandCollapseListener expandCollapseListener;

    public CheckableChildRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        positionMapper = new FlatPositionMapper(groups);
        checkedTracker = new CheckedPositionTracker(positionMapper, this);
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    @Override
    public int getItemCount() {
        return positionMapper.getTotalFlatCount();
    }

    @Override
    public int getItemViewType(int position) {
        return positionMapper.getExpandablePosition(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ExpandablePosition.GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        // Any type other than GROUP gets a child holder here, where the library's adapter throws
        // IllegalArgumentException.
        return onCreateCheckChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandablePosition expandablePosition = positionMapper.getExpandablePosition(position);
        ExpandableGroup group = positionMapper.getGroup(expandablePosition);
        if (expandablePosition.type == ExpandablePosition.GROUP) {
            holder.itemView.setOnClickListener(v -> toggleGroup(expandablePosition.groupPos));
            // The library also calls the group holder's expand() or collapse() by group state
            // here; this stub does not.
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindCheckChildViewHolder((CVH) holder, position, (CheckableGroup) group, expandablePosition.childPos);
        }
    }

    private void toggleGroup(int groupPos) {
        ExpandableGroup group = positionMapper.groups.get(groupPos);
        int firstChild = positionMapper.getFirstChildFlatPosition(groupPos);
        boolean expand = !positionMapper.expanded[groupPos];
        positionMapper.expanded[groupPos] = expand;
        if (expand) {
            notifyItemRangeInserted(firstChild, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(firstChild, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindCheckChildViewHolder(CVH holder, int flatPosition, CheckableGroup group, int childIndex);
}
