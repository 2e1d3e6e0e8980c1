package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Figures of the internal storage (the data partition). */
public class InternalStorage {

    /** {free, total} in bytes. */
    public static long[] getStorageStats(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return new long[]{statFs.getAvailableBytes(), statFs.getTotalBytes()};
    }

    /** {used, total} in bytes. */
    public static long[] getStorageSizes(Context context) {
        long[] stats = getStorageStats(context);
        return new long[]{stats[1] - stats[0], stats[1]};
    }
}
