/*
 * Asks StorageStatsManager for a package's storage on the default volume for the calling user and
 * returns the result as the only element of a list; exceptions from the lookup, such as an unknown
 * package, pass to the caller.
 */
package unnamed;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

/** Storage figures of one app (element 0: its StorageStats). The caller handles failures. */
public class StorageStatsHelper {

    public static List<Object> queryStats(Context context, String packageName) throws Exception {
        StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
        List<Object> result = new ArrayList<>();
        result.add(manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()));
        return result;
    }
}
