package unnamed;

import java.util.List;

/** Loading of the sensitive-permission app list. */
public interface SensitiveAppsLoader {

    /** The screen that shows the load. */
    interface Listener {
        void showLoading();

        void hideLoading();

        void onDataLoaded(List<AppItem> items);
    }
}
