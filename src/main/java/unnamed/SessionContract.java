package unnamed;

/** The junk scan screen and its presenter. */
public interface SessionContract {
    interface View {
        void showData(ScanType type);

        void showSessionTime(long total);

        void showSessionChange(String path, long total);
    }

    interface Presenter {
        void setView(View view);

        void onStart();

        void detachView();

        void onDestroy();
    }
}
