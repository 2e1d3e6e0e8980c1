/*
 * Holds one group's pictures as a replaceable list; setEntries swaps the list object itself, so
 * callers can reuse the same group object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of similar pictures. */
public class SimilarPhotoGroup {
    private List<SimilarPhoto> entries = new ArrayList<>();

    public List<SimilarPhoto> getEntries() {
        return entries;
    }

    public void setEntries(List<SimilarPhoto> entries) {
        this.entries = entries;
    }
}
