package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Result of the similar-photo scan: the groups, per group the indexes pre-checked for deletion, and their total size. */
public class Plan {
    private List<TaskGroup> groups = new ArrayList<>();
    private HashMap<Integer, List<Integer>> selectedIndexes = new HashMap<>();
    private long selectedSize;

    public void setEntries(List<TaskGroup> groups) {
        this.groups = groups;
    }

    public List<TaskGroup> getGroups() {
        return groups;
    }

    public void setMinorItems(HashMap<Integer, List<Integer>> selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    public HashMap<Integer, List<Integer>> getSelectedIndexes() {
        return selectedIndexes;
    }

    public void setTotalSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    public long getSelectedSize() {
        return selectedSize;
    }
}
