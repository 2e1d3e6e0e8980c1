// Stand-in for the group model of an expandable, checkable RecyclerView library (not served on Maven Central).
package unnamed;

public abstract class ExpandableGroup {
    public abstract int getItemCount();

    public abstract String getTitle();
}
