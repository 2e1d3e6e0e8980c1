package unnamed;

import java.util.ArrayList;

/** Told by AppProvider about its data set: new apps, refreshed details, and the end of a load. */
public interface DataSetListener {
    void onRefresh();

    void onLoadFinished();

    void setApps(ArrayList<AppEntry> apps);
}
