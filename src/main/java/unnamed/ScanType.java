package unnamed;

/** Which scanner reported its end: ScanTask (app caches), ApkScanTask (storage files), FileCache rules. */
public enum ScanType {
    COMPLETED,
    FILES,
    CACHE
}
