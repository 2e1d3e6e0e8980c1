// Stand-in for the checkable group model of an expandable, checkable RecyclerView library (not served on Maven Central).
// The check state lives in the subclass (the app's GroupItem keeps it on its children).
package unnamed;

import java.util.List;

public abstract class CheckableGroup extends ExpandableGroup {
    public abstract List<?> getChildren();

    public int getChildCount() {
        return getChildren().size();
    }

    @Override
    public int getItemCount() {
        return getChildCount();
    }

    public abstract void setChecked(int childIndex, boolean checked);

    public abstract boolean isChecked(int childIndex);

    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(i, false);
        }
    }
}
