package unnamed;

import java.util.ArrayList;

/** Told by AppProvider about its data set: new apps, refreshed details, and the end of a load (onDestroy). */
public interface DataSetListener {
    void onRefresh();

    void onDestroy();

    void setApps(ArrayList<AppEntry> apps);
}
