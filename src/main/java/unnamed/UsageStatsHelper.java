/*
 * Turns foreground and background usage events into per-app usage entries. getUsageStats pairs
 * each package's first foreground event with its latest background event. It closes that session
 * when the event stream switches to another package, adding its length to totalTime, counting a
 * launch when the session exceeds five seconds, and recording lastUsed. It then filters and sorts
 * the results. getUsageStatsForPackage follows one package and records a snapshot at each session
 * start and each session close. The shared instance exists only after init().
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageStatsHelper {
  /**
   * This stays null until init() runs.
   */
  private static UsageStatsHelper instance;

  /**
   * Copies the event fields, because the single Event object is refilled by every getNextEvent
   * call and would otherwise be overwritten.
   */
  class EventSnapshot {
    int eventType;
    long timeStamp;
    String packageName, className;

    EventSnapshot(UsageEvents.Event event) {
      this.packageName = event.getPackageName();
      this.className = event.getClassName();
      this.timeStamp = event.getTimeStamp();
      this.eventType = event.getEventType();
    }
  }

  /**
   * sortBy selects descending order by total time (0), last use (1) or launch count (2); any other
   * value leaves the filtered order. rangeType is mapped through RangeType.fromIndex to a
   * millisecond range.
   */
  public List<UsageEntry> getUsageStats(Context context, final int sortBy, int rangeType) {
    List<UsageEntry> usageStatsList = new ArrayList<>(),
      result = new ArrayList<>();

    UsageStatsManager sUsageStatsManager = (UsageStatsManager) context
      .getSystemService(StringDecoder2.decode("",
      ""));

    // Without the service, the result is an empty list.
    if (sUsageStatsManager != null) {

      // startTimeMap holds the start of each package's open session; endTimeMap holds its latest
      // background event.
      final Map<String, Long> startTimeMap = new HashMap<>();
      final Map<String, EventSnapshot> endTimeMap = new HashMap<>();

      long[] range = UsageUtils.toMillisRange(RangeType.fromIndex(rangeType));

      UsageEvents queryEvents = sUsageStatsManager.queryEvents(range[0], range[1]);
      UsageEvents.Event currentEvent = new UsageEvents.Event();

      String prevPackageName = "";

      while (queryEvents.hasNextEvent()) {
        queryEvents.getNextEvent(currentEvent);

        int eventType = currentEvent.getEventType();
        long eventTimestamp = currentEvent.getTimeStamp();
        String eventPackageName = currentEvent.getPackageName();
        if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
          // Add the package to usageStatsList if it is not there yet
          UsageEntry usageEntry = findEntry(usageStatsList,
            eventPackageName);

          if (usageEntry == null) {
            usageEntry = new UsageEntry();
            usageEntry.packageName = eventPackageName;
            usageStatsList.add(usageEntry);
          }

          // Only the first foreground event sets the start, so repeated foreground events in one
          // session do not move it later.
          if (!startTimeMap.containsKey(eventPackageName))
            startTimeMap.put(eventPackageName, eventTimestamp);
        }

        if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {

          // A background event counts only when a session is open, and later ones overwrite
          // earlier ones, so the session ends at the last background event seen.
          if (startTimeMap.size() > 0
              && startTimeMap.containsKey(eventPackageName))
            endTimeMap.put(eventPackageName, new EventSnapshot(currentEvent));
        }

        //
        // If the event is for a new app, the prev app's data should be calculated now..
        //
        if (TextUtils.isEmpty(prevPackageName)) {
          // The first event seeds the previous package, so no session is closed on it.
          prevPackageName = eventPackageName;
        }

        // Will enter this branch if the package name changes
        if (!prevPackageName.equals(eventPackageName)) {

          // For example: A goes to the foreground at 1000 and to the background at 8000, then B
          // goes to the foreground at 8100. On B's event, A's session closes with addedTime 7000
          // and lastUsed 8000. Since 7000 exceeds 5000, launchCount rises by one.
          if (startTimeMap.containsKey(prevPackageName) && endTimeMap.containsKey(prevPackageName)) {
            EventSnapshot endEvent = endTimeMap.get(prevPackageName);
            long addedTime = 0;

            UsageEntry usageEntry = findEntry(usageStatsList,
              prevPackageName);

            if (usageEntry != null) {

              usageEntry.lastUsed = endEvent.timeStamp;

              addedTime = usageEntry.lastUsed - startTimeMap.get(prevPackageName);

              // A background timestamp earlier than the start is clamped so it adds nothing.
              if (addedTime <= 0)
                addedTime = 0;

              usageEntry.totalTime += addedTime;

              // Sessions longer than five seconds count as a launch
              if (addedTime > 5000L)
                usageEntry.launchCount++;
            }

            // Removing both entries lets the package's next foreground event open a fresh session.
            if (startTimeMap.size() > 0)
              startTimeMap.remove(prevPackageName);

            if (endTimeMap.size() > 0)
              endTimeMap.remove(prevPackageName);
          }

          // Only a package change closes a session, so the session still open at the end of the
          // events is not added.
          prevPackageName = eventPackageName;
        }
      }
    }

    if (usageStatsList.size() > 0) {

      // The two flags choose whether system apps and non-launchable apps are dropped.
      boolean hideSystemApps = FeatureFlags.getInstance().isEnabled(StringDecoder2.decode("", "")),
        hideNonLaunchable = FeatureFlags.getInstance().isEnabled(StringDecoder2.decode("", ""));

      PackageManager manager = context.getPackageManager();

      for (UsageEntry entry : usageStatsList) {
        // Only visible packages are kept, and icons are loaded only for kept entries.
        if (UsageUtils.isPackageVisible(manager, entry.packageName)) {

          if (hideSystemApps && UsageUtils.isSystemApp(manager, entry.packageName))
            continue;

          if (hideNonLaunchable && !UsageUtils.isLaunchableApp(manager, entry.packageName))
            continue;

          entry.icon = UsageUtils.loadIcon(manager, entry.packageName);
          result.add(entry);
        }
      }
    }

    // Sort by total time (0), last used (1) or launch count (2), largest first
    if (usageStatsList.size() > 0) {
      // The guard tests the unfiltered list, but sorting an empty result is harmless.
      if (sortBy == 0) {
        Collections.sort(result, new Comparator<UsageEntry>() {
          @Override
          public int compare(UsageEntry u1, UsageEntry u2) {
            return Long.compare(u2.totalTime, u1.totalTime);
          }
        });
      } else if (sortBy == 1) {
        Collections.sort(result, new Comparator<UsageEntry>() {
          @Override
          public int compare(UsageEntry u1, UsageEntry u2) {
            return Long.compare(u2.lastUsed, u1.lastUsed);
          }
        });
      } else if (sortBy == 2) {
        Collections.sort(result, new Comparator<UsageEntry>() {
          @Override
          public int compare(UsageEntry u1, UsageEntry u2) {
            return u2.launchCount - u1.launchCount;
          }
        });
      }
    }

    return result;
  }

  /**
   * Does a linear scan and returns the first entry with a matching package name, or null. It is
   * called for each foreground event and each session close.
   */
  private UsageEntry findEntry(List<UsageEntry> stats, String packageName) {
    for (UsageEntry entry : stats) {
      if (entry.packageName.equals(packageName)) {
        return entry;
      }
    }

    return null;
  }

  /**
   * Returns snapshots of one package's state. A copy with totalTime 0 is added when a session
   * starts, and a copy with the session length when an event from another package closes it. For
   * example: foreground at 1000, background at 7000, then another package at 7100 gives two
   * entries, the second with totalTime 6000, lastUsed 7000 and launchCount 1.
   */
  public List<UsageEntry> getUsageStatsForPackage(Context mContext, String packageName,
                                                  int rangeType) {
    List<UsageEntry> usageStatsList = new ArrayList<UsageEntry>();

    UsageStatsManager sUsageStatsManager = (UsageStatsManager) mContext
      .getSystemService(StringDecoder2.decode("",
      ""));

    if (sUsageStatsManager != null) {

      long[] range = UsageUtils.toMillisRange(RangeType.fromIndex(rangeType));

      UsageEvents queryEvents = sUsageStatsManager.queryEvents(range[0], range[1]);

      UsageEvents.Event currentEvent = new UsageEvents.Event();

      String eventPackageName;

      long startTime = 0, endTime = 0;

      EventSnapshot endEvent = null;

      // One entry is reused across sessions, so launchCount accumulates in later copies while
      // totalTime holds only the latest session.
      UsageEntry usageEntry = new UsageEntry();
      usageEntry.packageName = packageName;
      usageEntry.icon = UsageUtils.loadIcon(mContext.getPackageManager(), packageName);

      while (queryEvents.hasNextEvent()) {
        queryEvents.getNextEvent(currentEvent);

        eventPackageName = currentEvent.getPackageName();
        int eventType = currentEvent.getEventType();
        long timeStamp = currentEvent.getTimeStamp();

        // An event of another package closes the pending session of the specified package
        if (!eventPackageName.equals(packageName)) {
          // A zero startTime means no session is open, so without a background event nothing is
          // closed.
          if (endEvent != null && startTime > 0) {

            endTime = endEvent.timeStamp;

            usageEntry.lastUsed = endTime;
            usageEntry.lastEventType = endEvent.eventType;
            usageEntry.totalTime = endTime - startTime;

            if (usageEntry.totalTime <= 0)
              usageEntry.totalTime = 0;

            if (usageEntry.totalTime > 5000L)
              usageEntry.launchCount++;

            usageStatsList.add(usageEntry.copy());

            startTime = 0;
            endEvent = null;
          }
          // Events of other packages only close the pending session; they are otherwise ignored.
          continue;
        }

        if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {

          Log.d(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + startTime);

          // Foreground events inside an open session are ignored until the session is closed.
          if (startTime == 0) {

            startTime = timeStamp;
            usageEntry.lastUsed = timeStamp;
            usageEntry.lastEventType = eventType;
            usageEntry.totalTime = 0;

            usageStatsList.add(usageEntry.copy());
          }
        } else if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {

          // A background event with no open session is ignored; later background events replace
          // the saved one.
          if (startTime > 0)
            // Save the end event
            endEvent = new EventSnapshot(currentEvent);

          Log.d(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + startTime);
        }

      }
    }

    return usageStatsList;
  }

  /**
   * Returns null before init(), and each init() call replaces the instance.
   */
  public static UsageStatsHelper getInstance() {
    return instance;
  }

  public static void init() {
    instance = new UsageStatsHelper();
  }
}
