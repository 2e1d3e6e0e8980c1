/*
 * Tracks checked children across CheckableGroup groups held by a shared FlatPositionMapper, and
 * turns group/child positions into flat list positions for an OnCheckChangedListener. Check state
 * lives in the groups themselves; this class only reads and writes it through the mapper's groups
 * list. A snapshot of checked flat positions is taken at construction, and hasCheckedChanged
 * compares a fresh scan against it.
 */
package unnamed;

import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CheckedPositionTracker {
  private FlatPositionMapper positionMapper;
  private List<Integer> lastCheckedPositions;
  private OnCheckChangedListener listener;

  public CheckedPositionTracker(final FlatPositionMapper positionMapper, OnCheckChangedListener listener) {
    this.positionMapper = positionMapper;
    this.listener = listener;

    // The snapshot is taken once here and nothing in this class refreshes it, so hasCheckedChanged
    // reports differences from the state at construction.
    lastCheckedPositions = collectCheckedPositions();
  }

  public void setChildChecked(boolean isChecked, ExpandablePosition position) {
    CheckableGroup group = (CheckableGroup) positionMapper.groups.get(position.groupPos);

    /* Check or uncheck this particular item */
    group.setChecked(position.childPos, isChecked);

    if (listener != null) {
      // Reports the flat position of the group's first child (group offset + 1) and the group's
      // child count, not the toggled child's own flat position.
      listener.onCheckChanged(positionMapper.getFlatPosition(position), positionMapper.getGroupChildCount(position));
    }
  }

  public void setGroupChecked(boolean isChecked, int groupPosition, int selectedChild) {
    CheckableGroup group = (CheckableGroup) positionMapper.groups.get(groupPosition);

    /* Check or uncheck this particular item */
    group.setChecked(selectedChild, isChecked);

    // Notifies only when the group is expanded, since a collapsed group contributes no child rows
    // to the flat list.
    if (listener != null && positionMapper.expanded[groupPosition]) {
      listener.onCheckChanged(positionMapper.getFirstChildFlatPosition(groupPosition), group.getChildCount());
    }
  }

  public List<Integer> collectCheckedPositions() {
    List<Integer> checked = new ArrayList<>();

    for (int i = 0; i < positionMapper.groups.size(); i++) {
      if (positionMapper.groups.get(i) instanceof CheckableGroup) {
        CheckableGroup checkGroup = (CheckableGroup) positionMapper.groups.get(i);

        for (int child = 0; child < checkGroup.getChildCount(); child++) {
          if (checkGroup.isChecked(child)) {
            // The packed position goes back through the mapper to a flat index; for example group
            // 1, child 0 with a collapsed group 0 gives 1 + 0 + 1 = 2.
            long index = ExpandableListView.getPackedPositionForChild(i, child);
            checked.add(positionMapper.getFlatPositionFromPacked(index));
          }
        }
      }
    }

    return checked;
  }

  public void resetGroups() {
    for (int i = 0; i < positionMapper.groups.size(); i++) {
      ((CheckableGroup) positionMapper.groups.get(i)).clearChecked();
    }
  }

  public boolean isChildChecked(ExpandablePosition group) {
    return ((CheckableGroup) positionMapper.groups.get(group.groupPos)).isChecked(group.childPos);
  }

  public boolean hasCheckedChanged() {
    List<Integer> newList = collectCheckedPositions();

    return !lastCheckedPositions.equals(newList);
  }
}
