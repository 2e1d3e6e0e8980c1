// Stand-in for the position holder of an expandable, checkable RecyclerView library (not served on Maven Central).
package unnamed;

import android.widget.ExpandableListView;

/**
 * Each obtain call builds a new instance, where the library's obtain reuses instances from a
 * recycle pool.
 */
public class ExpandablePosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    public static ExpandablePosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandablePosition position = new ExpandablePosition();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        position.flatListPos = flatListPos;
        return position;
    }

    public static ExpandablePosition fromPacked(long packedPosition) {
        if (packedPosition == ExpandableListView.PACKED_POSITION_VALUE_NULL) {
            return null;
        }
        int group = ExpandableListView.getPackedPositionGroup(packedPosition);
        if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return obtain(CHILD, group, ExpandableListView.getPackedPositionChild(packedPosition), 0);
        }
        return obtain(GROUP, group, -1, 0);
    }
}
