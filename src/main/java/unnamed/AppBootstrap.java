package unnamed;

import android.content.Context;

// Start-up step run in every process: keeps the application context.
public class AppBootstrap {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
