package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanUtils {

    public static Plan filterEntries(List<String> whiteList,
                                     List<TaskGroup> entries,
                                     Plan plan) {

        if (whiteList.size() == 0) {
            return plan;
        }

        List<TaskGroup> resultEntries = new ArrayList<>();

        HashMap<Integer, List<Integer>> minorItems = new HashMap<>();

        for (int j = 0; j < entries.size(); j++) {
            List<TaskEntry> newItems = new ArrayList<>();
            TaskGroup group = entries.get(j);
            List<TaskEntry> groupItems = group.getEntries();
            List<Integer> minorItemsIndexes = new ArrayList<>();

            int maxValueIndex = indexOfMaxValue(groupItems);

            for (int i = 0; i < groupItems.size(); i++) {
                TaskEntry item = groupItems.get(i);

                if (!whiteList.contains(item.getPath())) {
                    newItems.add(item);
                }

                if (i != maxValueIndex) {
                    minorItemsIndexes.add(i);
                }

            }

            if (newItems.size() > 0) {
                group.setEntries(newItems);

                resultEntries.add(group);
                minorItems.put(j, minorItemsIndexes);
            }

        }


        plan.setMinorItems(minorItems);
        plan.setEntries(resultEntries);
        return plan;
    }

    public static long logAndDelay(List<String> toDelete, long totalSize) {
        if (toDelete != null) {
            if (!toDelete.isEmpty()) {
                for (String path : toDelete) {
                    FileNames.removeFile(path);
                    Logger.info(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + path);

                }
            }
        }

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // interruption is ignored
        }
        return totalSize;
    }

    public static List<TaskGroup> markMinorItems(List<TaskGroup> entries) {
        for (int j = 0; j < entries.size(); j++) {
            List<TaskEntry> groupItems = entries.get(j).getEntries();

            int maxValueIndex = indexOfMaxValue(groupItems);

            for (int i = 0; i < groupItems.size(); i++) {
                TaskEntry item = groupItems.get(i);

                item.setChecked(i != maxValueIndex);
            }


        }

        return entries;
    }

    public static int indexOfMaxValue(List<TaskEntry> groupItems) {
        long maxValue = groupItems.get(0).getSize();
        int maxValueIndex = 0;
        for (int i = 0; i < groupItems.size(); i++) {
            if (groupItems.get(i).getSize() > maxValue) {
                maxValue = groupItems.get(i).getSize();
                maxValueIndex = i;
            }
        }
        return maxValueIndex;
    }

    public static Plan buildPlan(Context ctx) {
        List<TaskGroup> entries = PlanLoader.load(ctx, ConfigSource.fetch(ctx));


        // mark every entry except the largest of its group as minor
        entries = PlanUtils.markMinorItems(entries);

        Plan plan = new Plan();

        List<TaskGroup> filteredEntries = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getEntries().size() > 1) {
                filteredEntries.add(entries.get(i));
            }
        }

        return populate(plan, filteredEntries);
    }

    public static List<String> collectNames(List<TaskGroup> entries) {
        List<String> result = new ArrayList<>();

        for (int j = 0; j < entries.size(); j++) {
            List<TaskEntry> groupItems = entries.get(j).getEntries();


            for (int i = 0; i < groupItems.size(); i++) {
                TaskEntry item = groupItems.get(i);
                if (item.isChecked()) {
                    result.add(item.getPath());
                }
            }
        }
        return result;
    }

    public static Plan populate(Plan plan, List<TaskGroup> entries) {
        HashMap<Integer, List<Integer>> minorItems = new HashMap<>();
        long totalSize = 0;
        for (int j = 0; j < entries.size(); j++) {
            List<TaskEntry> groupItems = entries.get(j).getEntries();

            int maxValueIndex = indexOfMaxValue(groupItems);
            List<Integer> minorIndexes = new ArrayList<>();

            for (int i = 0; i < groupItems.size(); i++) {
                TaskEntry item = groupItems.get(i);

                if (i != maxValueIndex) {
                    item.setChecked(true);
                    totalSize += item.getSize();

                    minorIndexes.add(i);
                }
            }

            minorItems.put(j, minorIndexes);
        }

        plan.setMinorItems(minorItems);
        plan.setEntries(entries);
        plan.setTotalSize(totalSize);
        return plan;
    }


}
