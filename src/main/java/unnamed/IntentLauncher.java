package unnamed;

import android.content.Intent;

/**
 * Receiver of {@link IntentTask}: handles one intent and dispatches another.
 */
interface IntentLauncher {
    void handleIntent(Intent intent);

    void dispatchIntent(Intent intent);
}
