/*
 * Maps between a flat list index and group/child positions for a list of expandable groups. Each
 * group takes one header row, plus one row per item when its flag in expanded is set.
 * groupFlatSize gives that span, and every offset method sums it over the preceding groups. The
 * groups list and expanded array are public and read directly by other classes, so changing an
 * expanded flag changes every position computed afterwards.
 */
package unnamed;

import java.util.List;

public class FlatPositionMapper {

  public List<? extends ExpandableGroup> groups;
  public boolean[] expanded;

  public FlatPositionMapper(final List<? extends ExpandableGroup> groups) {
    this.groups = groups;

    this.expanded = new boolean[groups.size()];
    for (int i = 0; i < groups.size(); i++) {
      expanded[i] = false;
    }
  }

  private int groupFlatSize(int groupPosition) {
    // Example: a group with 3 items spans 4 rows when expanded and 1 when collapsed.
    return (expanded[groupPosition]) ? groups.get(groupPosition).getItemCount() + 1 : 1;
  }

  public int getGroupFlatOffset(ExpandablePosition outerPackedPos) {
    int groupPos = outerPackedPos.groupPos;
    int flatPos = 0;

    for (int i = 0; i < groupPos; i++) {
      flatPos += groupFlatSize(i);
    }

    return flatPos;
  }

  public int getFlatPositionFromPacked(long packedPosition) {
    ExpandablePosition outerPos = ExpandablePosition.fromPacked(packedPosition);

    return getChildFlatPosition(outerPos);
  }

  /**
   * Walks the groups subtracting each span: with groups of 3 and 2 items, only the first expanded,
   * flat 2 gives child 1 of group 0 and flat 4 gives the group row of group 1; an index past the
   * last row throws.
   */
  public ExpandablePosition getExpandablePosition(int flatPos) {
    int seek = flatPos;
    for (int i = 0; i < groups.size(); i++) {
      int size = groupFlatSize(i);

      // type 2 marks a group row, type 1 a child row
      if (seek == 0) {
        return ExpandablePosition.obtain(2, i, -1, flatPos);
      } else if (seek < size) {
        return ExpandablePosition.obtain(1, i, seek - 1, flatPos);
      }

      seek -= size;
    }

    throw new RuntimeException(StringDecoder2.decode("", ""));
  }

  public int getChildFlatPosition(ExpandablePosition outerPos) {
    int groupPos = outerPos.groupPos;
    int childPos = outerPos.childPos;
    int flatPos = 0;

    for (int i = 0; i < groupPos; i++) {
      flatPos += groupFlatSize(i);
    }

    // Adds the child offset plus 1 for the group's own header row; the target group's expanded
    // flag is not checked.
    flatPos += childPos;
    flatPos++;

    return flatPos;
  }

  public int getGroupFlatPosition(ExpandableGroup group) {
    // indexOf returns -1 for a group not in the list, which leaves the loop empty and the result
    // 0.
    int groupPos = groups.indexOf(group);
    int flatPos = 0;

    for (int i = 0; i < groupPos; i++) {
      flatPos += groupFlatSize(i);
    }

    return flatPos;
  }

  public int getTotalFlatCount() {
    int count = 0;
    for (int i = 0; i < groups.size(); i++) {
      count += groupFlatSize(i);
    }

    return count;
  }

  public int getGroupFlatStart(int groupPos) {
    int start = 0;
    for (int i = 0; i < groupPos; i++) {
      start += groupFlatSize(i);
    }

    return start;
  }

  public int getFirstChildFlatPosition(int groupPosition) {
    return getGroupFlatStart(groupPosition) + 1;
  }

  public ExpandableGroup getGroup(ExpandablePosition group) {
    return groups.get(group.groupPos);
  }

  public int getFlatPosition(ExpandablePosition groupPosition) {
    return getGroupFlatOffset(groupPosition) + 1;
  }

  public int getGroupChildCount(ExpandablePosition position) {
    return groups.get(position.groupPos).getItemCount();
  }

  public int getChildFlatIndex(final int groupIndex, final int childIndex) {
    int index = 0;
    for (int i = 0; i < groupIndex; i++) {
      index += groupFlatSize(i);
    }

    return index + childIndex + 1;
  }
}
