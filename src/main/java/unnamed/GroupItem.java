/*
 * Holds one titled junk group and works out the group's state from its children. The group counts
 * as checked only when it has at least one child and every child is checked. Its checked size adds
 * up the sizes of the checked children. Calls that check or uncheck by index go straight to the
 * children list passed to the constructor.
 */
package unnamed;

import java.util.List;

/** One group of the junk list (app caches, APKs, ...): its children carry the check state. */
public class GroupItem extends CheckableGroup {
    public List<ChildItem> children;
    private final String title;
    private boolean expanded;

    public GroupItem(String title, List<ChildItem> children) {
        this.title = title;
        this.children = children;
    }

    @Override
    public List<ChildItem> getChildren() {
        return children;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Bytes of the checked children. */
    public long getCheckedSize() {
        long total = 0;
        for (ChildItem child : children) {
            if (child.isChecked()) {
                // A negative size adds nothing, so checked children of 10, -1 and 5 bytes give a
                // total of 15.
                total += Math.max(child.getSize(), 0);
            }
        }
        return total;
    }

    /** True when every child is checked. */
    public boolean isChecked() {
        for (ChildItem child : children) {
            if (!child.isChecked()) {
                return false;
            }
        }
        // Reached only when no child is unchecked, and an empty group still returns false here
        // rather than counting as all-checked.
        return !children.isEmpty();
    }

    @Override
    public void setChecked(int childIndex, boolean checked) {
        // The index must lie within the children list, otherwise List.get throws
        // IndexOutOfBoundsException.
        children.get(childIndex).setChecked(checked);
    }

    @Override
    public boolean isChecked(int childIndex) {
        return children.get(childIndex).isChecked();
    }
}
