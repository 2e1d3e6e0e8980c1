/*
 * Builds and edits the similar-photo plan. buildPlan groups the pictures, checks all but the
 * largest of each group, keeps groups of two or more and lets populate fill a SimilarPhotoResult.
 * filterEntries removes whitelisted paths from that plan, collectNames lists the checked paths and
 * deletePathsAndWait removes files. The checked flag on each SimilarPhoto is the state these
 * methods share, and indexOfMaxValue decides which entry stays unchecked.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarPhotoUtils {

    public static SimilarPhotoResult filterEntries(List<String> whiteList,
                                                   List<SimilarPhotoGroup> entries,
                                                   SimilarPhotoResult plan) {

        // An empty whitelist returns the plan as it is, keeping its existing indexes and size.
        if (whiteList.size() == 0) {
            return plan;
        }

        List<SimilarPhotoGroup> resultEntries = new ArrayList<>();

        HashMap<Integer, List<Integer>> minorItems = new HashMap<>();

        for (int j = 0; j < entries.size(); j++) {
            List<SimilarPhoto> newItems = new ArrayList<>();
            SimilarPhotoGroup group = entries.get(j);
            List<SimilarPhoto> groupItems = group.getEntries();
            List<Integer> minorItemsIndexes = new ArrayList<>();

            // Position of the largest entry in the unfiltered list; i is compared with it before
            // filtering, while the stored indexes are positions in newItems.
            int maxValueIndex = indexOfMaxValue(groupItems);

            for (int i = 0; i < groupItems.size(); i++) {
                SimilarPhoto item = groupItems.get(i);

                if (!whiteList.contains(item.getPath())) {
                    newItems.add(item);
                    if (i != maxValueIndex) {
                        // Stores the position the item takes in newItems, not its original
                        // position.
                        minorItemsIndexes.add(newItems.size() - 1);
                    }
                }

            }

            // Groups whose pictures are all whitelisted are dropped; kept groups have their entry
            // list replaced in place, and each is keyed by its position in resultEntries.
            if (newItems.size() > 0) {
                group.setEntries(newItems);

                resultEntries.add(group);
                minorItems.put(resultEntries.size() - 1, minorItemsIndexes);
            }

        }


        // selectedSize is left as it was and is not recalculated here.
        plan.setSelectedIndexes(minorItems);
        plan.setGroups(resultEntries);
        return plan;
    }

    public static long deletePathsAndWait(List<String> toDelete, long totalSize) {
        if (toDelete != null) {
            if (!toDelete.isEmpty()) {
                for (String path : toDelete) {
                    FileNames.removeFile(path);
                    Logger.info(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + path);

                }
            }
        }

        try {
            // Blocks the calling thread for two seconds after the removals, then returns the given
            // total unchanged.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // interruption is ignored
        }
        return totalSize;
    }

    public static List<SimilarPhotoGroup> markMinorItems(List<SimilarPhotoGroup> entries) {
        for (int j = 0; j < entries.size(); j++) {
            List<SimilarPhoto> groupItems = entries.get(j).getEntries();

            int maxValueIndex = indexOfMaxValue(groupItems);

            for (int i = 0; i < groupItems.size(); i++) {
                SimilarPhoto item = groupItems.get(i);

                // Overwrites every flag, leaving exactly one entry per group unchecked.
                item.setChecked(i != maxValueIndex);
            }


        }

        return entries;
    }

    public static int indexOfMaxValue(List<SimilarPhoto> groupItems) {
        // Needs a non-empty list, because get(0) throws on an empty one; ties keep the earliest
        // index, since only a strictly larger size moves it, so sizes 5, 9, 9 give index 1.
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

    public static SimilarPhotoResult buildPlan(Context ctx) {
        List<SimilarPhotoGroup> entries = SimilarPhotoGrouper.load(ctx, ConfigSource.fetch(ctx));


        // mark every entry except the largest of its group as minor
        entries = SimilarPhotoUtils.markMinorItems(entries);

        SimilarPhotoResult plan = new SimilarPhotoResult();

        List<SimilarPhotoGroup> filteredEntries = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            // Single-picture groups are left out of the plan.
            if (entries.get(i).getEntries().size() > 1) {
                filteredEntries.add(entries.get(i));
            }
        }

        return populate(plan, filteredEntries);
    }

    public static List<String> collectNames(List<SimilarPhotoGroup> entries) {
        List<String> result = new ArrayList<>();

        for (int j = 0; j < entries.size(); j++) {
            List<SimilarPhoto> groupItems = entries.get(j).getEntries();


            for (int i = 0; i < groupItems.size(); i++) {
                SimilarPhoto item = groupItems.get(i);
                // Only the checked flags decide the result, whatever selectedIndexes holds.
                if (item.isChecked()) {
                    result.add(item.getPath());
                }
            }
        }
        return result;
    }

    public static SimilarPhotoResult populate(SimilarPhotoResult plan, List<SimilarPhotoGroup> entries) {
        HashMap<Integer, List<Integer>> minorItems = new HashMap<>();
        long totalSize = 0;
        for (int j = 0; j < entries.size(); j++) {
            List<SimilarPhoto> groupItems = entries.get(j).getEntries();

            int maxValueIndex = indexOfMaxValue(groupItems);
            List<Integer> minorIndexes = new ArrayList<>();

            for (int i = 0; i < groupItems.size(); i++) {
                SimilarPhoto item = groupItems.get(i);

                // Every entry but the largest is checked and counted; a group with sizes 3, 7, 2
                // checks indexes 0 and 2 and adds 5 bytes.
                if (i != maxValueIndex) {
                    item.setChecked(true);
                    totalSize += item.getSize();

                    minorIndexes.add(i);
                }
            }

            // Keys are positions in entries, and the same list is stored as the groups, so the
            // keys line up with getGroups.
            minorItems.put(j, minorIndexes);
        }

        plan.setSelectedIndexes(minorItems);
        plan.setGroups(entries);
        plan.setSelectedSize(totalSize);
        return plan;
    }


}
