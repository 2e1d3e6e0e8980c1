package unnamed;

/** Hears the scanners: each junk item found, and the end of each scanner. */
public interface JunkScanListener {
    void onItemFound(ChildItem item);

    void onScanComplete(ScanType type);
}
