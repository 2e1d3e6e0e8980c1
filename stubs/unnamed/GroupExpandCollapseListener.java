// Stand-in for the expand/collapse callback of an expandable, checkable RecyclerView library (not served on Maven Central).
package unnamed;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
