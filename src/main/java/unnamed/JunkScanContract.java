/*
 * Pairs the screen callbacks the presenter drives (the data for each scan type, progress with a
 * path and running total, the final total) with the presenter's lifecycle calls.
 */
package unnamed;

/** The junk scan screen and its presenter. */
public interface JunkScanContract {
    interface View {
        void showData(ScanType type);

        void showScanComplete(long total);

        void showScanProgress(String path, long total);
    }

    interface Presenter {
        void setView(View view);

        void onStart();

        void detachView();

        void onDestroy();
    }
}
