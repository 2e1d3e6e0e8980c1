/*
 * Carries the scan result to the fragment. groups is the list shown, selectedIndexes maps a
 * group's position in groups to the positions inside that group that are pre-checked, and
 * selectedSize is the byte total of those entries as set by populate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Result of the similar-photo scan: the groups, per group the indexes pre-checked for deletion, and their total size. */
public class SimilarPhotoResult {
    private List<SimilarPhotoGroup> groups = new ArrayList<>();
    private HashMap<Integer, List<Integer>> selectedIndexes = new HashMap<>();
    private long selectedSize;

    public void setGroups(List<SimilarPhotoGroup> groups) {
        this.groups = groups;
    }

    public List<SimilarPhotoGroup> getGroups() {
        return groups;
    }

    public void setSelectedIndexes(HashMap<Integer, List<Integer>> selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    public HashMap<Integer, List<Integer>> getSelectedIndexes() {
        return selectedIndexes;
    }

    public void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    public long getSelectedSize() {
        return selectedSize;
    }
}
