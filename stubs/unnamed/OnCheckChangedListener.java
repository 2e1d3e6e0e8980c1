// Stand-in for the check-change callback of an expandable, checkable RecyclerView library (not served on Maven Central).
package unnamed;

public interface OnCheckChangedListener {
    void onCheckChanged(int firstChildFlatPos, int count);
}
