package unnamed;

import android.content.Context;

// Ad slots the SDK's server blocks. No server config is served: no slot is blocked.
public class SlotBlocker {
    private static SlotBlocker instance;

    public static synchronized SlotBlocker getInstance(Context context) {
        if (instance == null) {
            instance = new SlotBlocker();
        }
        return instance;
    }

    public boolean isBlocked(String slotId) {
        return false;
    }
}
