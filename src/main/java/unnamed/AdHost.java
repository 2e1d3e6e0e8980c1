package unnamed;

import android.app.Activity;

// What hosts an ad unit: the current activity, the unit id and the listener for each unit.
public interface AdHost {
    Activity getActivity();

    String getAdUnitId();

    AdListener getListener(AdUnit adUnit);
}
