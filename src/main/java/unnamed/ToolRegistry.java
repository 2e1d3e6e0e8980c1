/*
 * Keeps one process-wide list of tool guide entries and walks through it for an intro screen. The
 * expected order is loadDefaultItems to fill the list, startGuide to arm the pending flag, open a
 * fresh iterator and record the time, then launch to open IntroActivity while entries remain, with
 * callers pulling entries through next. isRefreshDue and saveCheckTime share one stored timestamp
 * under checkTimeKey, so each startGuide restarts the interval.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.main.IntroActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToolRegistry {

    private static final String checkTimeKey = StringDecoder.decode("", "");
    private static ToolRegistry instance;
    /**
     * Stays null until startGuide, so hasMoreItems is false and next returns null before the guide
     * starts.
     */
    private Iterator<GuideItem> iterator;
    private List<GuideItem> items = new ArrayList<>();
    private Context context;
    /**
     * An AtomicBoolean, so a flag set on one thread is seen by launch on another.
     */
    private AtomicBoolean pending = new AtomicBoolean(false);

    private ToolRegistry(Context context) {
        if (context != null) {
            // Holding the application context rather than the caller's keeps the singleton from
            // retaining an activity. A null context leaves this field null, and later calls that
            // use it will throw.
            this.context = context.getApplicationContext();
        }
    }

    private static void initInstance(Context context) {
        synchronized (ToolRegistry.class) {
            if (instance == null) {
                instance = new ToolRegistry(context);
            }
        }
    }

    /**
     * Only the first caller's context is used; any context passed later is ignored once the
     * instance exists.
     */
    public static ToolRegistry getInstance(final Context context) {
        synchronized (ToolRegistry.class) {
            if (instance == null) {
                initInstance(context);
            }
        }
        return instance;
    }

    /**
     * Any failure of the iterator turns into null. This covers running past the end and a list
     * changed after startGuide. Callers must handle a null entry.
     */
    public GuideItem next() {
        if (iterator != null) {
            try {
                return iterator.next();
            } catch (Exception | Error e) {
                return null;
            }
        }
        return null;
    }

    public boolean hasMoreItems() {
        return iterator != null && iterator.hasNext();
    }

    /**
     * The default of 0 for a missing timestamp makes the difference equal the current epoch time,
     * so a first run always counts as due unless the interval is larger than that.
     */
    public boolean isRefreshDue() {
        long lastCheckTime = AppUtils.getLong2(context, checkTimeKey, 0L);
        return System.currentTimeMillis() - lastCheckTime > FeatureFlags.getWeeklyIntervalMillis();
    }

    public void saveCheckTime() {
        AppUtils.putLongAsync(context, checkTimeKey, System.currentTimeMillis());
    }

    /**
     * Setting pending before the new iterator exists means launch can run on another thread in the
     * gap and still test the old iterator.
     */
    public void startGuide() {
        setPending(true);
        iterator = items.iterator();
        saveCheckTime();
    }

    public void removeItemByTag() {
        try {
            if (items != null && !items.isEmpty()) {
                GuideItem toRemove = null;
                for (GuideItem item : items) {
                    // Only the first entry whose tag matches is removed, so a repeated tag leaves
                    // later copies in place. When nothing matches, toRemove stays null, and
                    // removing null from an ArrayList with no null entries changes nothing.
                    if (item != null && TextUtils.equals(StringDecoder.decode("", ""), item.tag)) {
                        toRemove = item;
                        break;
                    }
                }
                items.remove(toRemove);
            }
        } catch (Exception e) {
        }
    }

    public void launch() {
        // Both checks are needed: pending alone could open the screen with nothing left to show.
        if (isPending() && hasMoreItems()) {
            Intent intent = new Intent(context, IntroActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because context is the application context, not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setPending(boolean setPending) {
        this.pending.set(setPending);
    }

    public boolean isPending() {
        return pending != null && pending.get();
    }

    /**
     * Each call appends six entries without clearing the list, so a second call shows every tool
     * twice. Call this before startGuide, because an iterator opened earlier throws on its next
     * step after the list changes, and next turns that into null.
     */
    public void loadDefaultItems() {
        {
            GuideItem item = new GuideItem();
            item.tag = StringDecoder.decode("", "");
            item.title = context.getResources().getString(R.string.C7);
            item.subtitle = context.getResources().getString(R.string.U6);
            item.description = context.getResources().getString(R.string.c7);
            item.activityClass = FileEraseActivity.class;
            item.iconRes = R.drawable.V6;
            items.add(item);
        }

        {
            GuideItem similarFilesItem = new GuideItem();
            similarFilesItem.tag = StringDecoder.decode("", "");
            similarFilesItem.title = context.getResources().getString(R.string.ra);
            // Several entries share this subtitle resource; only title, description, target
            // activity and icon differ between them.
            similarFilesItem.subtitle = context.getResources().getString(R.string.U6);
            similarFilesItem.description = context.getResources().getString(R.string.o7);
            similarFilesItem.activityClass = SimilarActivity.class;
            similarFilesItem.iconRes = R.drawable.g7;
            items.add(similarFilesItem);
        }

        {
            GuideItem item = new GuideItem();
            item.tag = StringDecoder.decode("", "");
            item.title = context.getResources().getString(R.string.j9);
            item.subtitle = context.getResources().getString(R.string.T6);
            item.description = context.getResources().getString(R.string.h7);
            item.activityClass = ProcessActivity.class;
            item.iconRes = R.drawable.S6;
            items.add(item);
        }

        {
            GuideItem largeFilesItem = new GuideItem();
            largeFilesItem.tag = StringDecoder.decode("", "");
            largeFilesItem.title = context.getResources().getString(R.string.L7);
            largeFilesItem.subtitle = context.getResources().getString(R.string.U6);
            largeFilesItem.description = context.getResources().getString(R.string.e7);
            largeFilesItem.activityClass = LargeFileActivity.class;
            largeFilesItem.iconRes = R.drawable.z6;
            items.add(largeFilesItem);
        }

        {
            GuideItem sensitiveItem = new GuideItem();
            sensitiveItem.tag = StringDecoder.decode("", "");
            sensitiveItem.title = context.getResources().getString(R.string.ga);
            sensitiveItem.subtitle = context.getResources().getString(R.string.T6);
            sensitiveItem.description = context.getResources().getString(R.string.m7);
            sensitiveItem.activityClass = SensitiveActivity.class;
            sensitiveItem.iconRes = R.drawable.c7;
            items.add(sensitiveItem);
        }

        {
            GuideItem item = new GuideItem();
            item.tag = StringDecoder.decode("", "");
            item.title = context.getResources().getString(R.string.R0);
            item.subtitle = context.getResources().getString(R.string.s7);
            item.description = context.getResources().getString(R.string.K6);
            item.activityClass = AppManagerActivity.class;
            item.iconRes = R.drawable.W5;
            items.add(item);
        }
    }

    /**
     * A non-static inner class, so each entry holds a reference to the registry that created it.
     * activityClass names the screen the entry leads to, and tag is what removeItemByTag matches.
     */
    public class GuideItem {
        public String title;
        public String subtitle;
        public String description;
        public int iconRes;
        public Class<?> activityClass;
        public String tag;
    }
}
