package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.usage.AppUsageActivity;
import com.lorbevel.gui.usage.AppUsageDetailActivity;
import com.lorbevel.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.UsageStatsHelper;

/** Tools screens outside the activity cycle, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UsageStatsHelper.init(); // as BlueSkyApplication.onCreate
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appUsageListLoadsWithoutUsageServiceAndHidesProgress() throws Exception {
        ActivityController<AppUsageActivity> controller = Robolectric.buildActivity(AppUsageActivity.class).setup();
        AppUsageActivity activity = controller.get();
        View progress = activity.findViewById(R.id.app_usage_progress);
        waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(View.GONE, progress.getVisibility());
        RecyclerView list = activity.findViewById(R.id.app_usage_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void appUsageDetailShowsTheAppAndItsTotals() throws Exception {
        File apk = new File(app.getCacheDir(), "chat.apk");
        new FileOutputStream(apk).close();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(info);

        // the extras in the order AppUsageActivity puts them
        Intent intent = new Intent(app, AppUsageDetailActivity.class)
                .putExtra(AppUsageDetailActivity.EXTRA_DAY, 0)
                .putExtra(AppUsageDetailActivity.EXTRA_PACKAGE_NAME, "com.example.chat");
        AppUsageDetailActivity activity = Robolectric.buildActivity(AppUsageDetailActivity.class, intent).setup().get();

        assertEquals("com.example.chat", ((TextView) activity.findViewById(R.id.he)).getText().toString());
        assertEquals("Chat", ((TextView) activity.findViewById(com.humob.api.R.id.Y5)).getText().toString());
        TextView launches = activity.findViewById(R.id.Nm);
        assertNotNull(launches);
        waitFor(() -> launches.getText().length() > 0);
        assertEquals("m1 0", launches.getText().toString());
        assertEquals("l1 00:00:00", ((TextView) activity.findViewById(R.id.time)).getText().toString());
    }
}
