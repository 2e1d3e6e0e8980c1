/*
 * Fires VAST tracking requests for a VastVideoConfig, each through TrackingSender.send with the
 * tracker content and the value from VastManager.getVastNetworkMediaUrl. Progress notifications
 * choose a tracker list by percentage, while the companion, skip, pause and resume methods send
 * every tracker in their list. Every public sending method returns at once for a null config, and
 * null lists are skipped. No state is kept besides the shared instance.
 */
package unnamed;

import com.tp.vast.VastAbsoluteProgressTracker;
import com.tp.vast.VastCompanionAdConfig;
import com.tp.vast.VastFractionalProgressTracker;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/*
    VastNotifier sends the progress, complete, pause, resume, skip and companion tracking notifications.
    Progress notifications are fired for 0, 25, 50, 75 and 100 percent complete.
*/
public class VastNotifier {

    /**
     * Assigned by getInstance when it is still null at the time of the call.
     */
    public static VastNotifier instance;

    public static VastNotifier getInstance() {
        if (instance == null) {
            instance = new VastNotifier();
        }
        return instance;
    }


    public void sendProgressNotification(int percentage, VastVideoConfig vastVideoConfig) {
        new StringBuilder().append("sendProgressNotification = ").append(percentage);

        if (vastVideoConfig == null) {
            return;
        }

        // Percentages other than 0, 25, 50, 75 and 100 go to default and send nothing, e.g. 10 or
        // 30.
        switch (percentage) {
            case 0: {
                ArrayList<VastAbsoluteProgressTracker> startTrackers = vastVideoConfig.getAbsoluteTrackers();
                // At start only the first absolute tracker is sent, even if the list holds more.
                if (startTrackers != null && startTrackers.size() > 0) {
                    new StringBuilder().append("sendProgressNotification start = ").append(startTrackers.get(0).getContent());
                    TrackingSender.send(startTrackers.get(0).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                }
            }
            break;
            case 100: {
                ArrayList<VastTracker> completeTrackers = vastVideoConfig.getCompleteTrackers();
                if (completeTrackers != null) {
                    for (int i = 0; i < completeTrackers.size(); i++) {
                        new StringBuilder().append("sendProgressNotification complete i = ").append(i).append(" url = ").append(completeTrackers.get(i).getContent());
                        // Every complete tracker is sent in list order, and getVastNetworkMediaUrl
                        // is called again for each one.
                        TrackingSender.send(completeTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                    }
                }
            }
            break;
            default: {
                ArrayList<VastFractionalProgressTracker> fractionalTrackers = vastVideoConfig.getFractionalTrackers();
                if (fractionalTrackers != null && fractionalTrackers.size() > 0) {

                    // Each step needs a longer list: more than 0, 1 and 2 trackers for 25, 50 and
                    // 75. With two trackers, a call for 75 sends nothing even if one of them has
                    // fraction 0.75.
                    if (percentage == 25 && fractionalTrackers.size() > 0) {
                        sendFractionalProgress(0.25f, fractionalTrackers, vastVideoConfig);

                    } else if (percentage == 50 && fractionalTrackers.size() > 1) {
                        sendFractionalProgress(0.50f, fractionalTrackers, vastVideoConfig);

                    } else if (percentage == 75 && fractionalTrackers.size() > 2) {
                        sendFractionalProgress(0.75f, fractionalTrackers, vastVideoConfig);

                    }
                }
            }
        }
    }


    /**
     * Scans the whole list and sends every tracker whose fraction equals the target, so duplicates
     * are all sent; null entries are skipped.
     */
    public final void sendFractionalProgress(float percentage, ArrayList<VastFractionalProgressTracker> snapshotTrackerList, VastVideoConfig vastVideoConfig) {

        for (int i = 0; i < snapshotTrackerList.size(); i++) {
            VastFractionalProgressTracker tracker = snapshotTrackerList.get(i);
            if (tracker == null) {
                continue;
            }
            float trackingFraction = tracker.getTrackingFraction();
            // Exact float equality works for 0.25f, 0.50f and 0.75f because they are exact binary
            // fractions, but a tracker holding, for example, 0.2501 never matches.
            if (trackingFraction == percentage) {
                new StringBuilder().append("sendProgressNotification ").append(tracker.getTrackingFraction())
                        .append(" = ").append(tracker.getContent());
                TrackingSender.send(tracker.getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            }
        }
    }


    /**
     * Sends the click trackers of every non-null companion ad in the config's set, with companions
     * taken in the set's iteration order.
     */
    public void sendCompanionClickNotifications(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        final Set<VastCompanionAdConfig> vastCompanionAdConfigs = vastVideoConfig.getVastCompanionAdConfigs();
        // A null companion set, a null entry in it or a null tracker list sends nothing for that
        // part.
        if (vastCompanionAdConfigs != null) {
            for (VastCompanionAdConfig vastCompanionAdConfig : vastCompanionAdConfigs) {
                if (vastCompanionAdConfig != null) {
                    final List<VastTracker> clickTrackers = vastCompanionAdConfig.getClickTrackers();
                    if (clickTrackers != null) {
                        for (int i = 0; i < clickTrackers.size(); i++) {
                            new StringBuilder().append("sendCompanionClickNotification companionClick i = ").append(i)
                                    .append(" url = ").append(clickTrackers.get(i).getContent());


                            TrackingSender.send(clickTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                        }
                    }
                }
            }
        }
    }


    /**
     * Same walk as the click method, but over each companion's creative-view trackers.
     */
    public void sendCompanionImpNotifications(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        final Set<VastCompanionAdConfig> vastCompanionAdConfigs = vastVideoConfig.getVastCompanionAdConfigs();
        if (vastCompanionAdConfigs != null) {
            for (VastCompanionAdConfig vastCompanionAdConfig : vastCompanionAdConfigs) {
                if (vastCompanionAdConfig != null) {
                    final List<VastTracker> companionCreativeViewTrackers = vastCompanionAdConfig.getCreativeViewTrackers();
                    if (companionCreativeViewTrackers != null) {
                        for (int i = 0; i < companionCreativeViewTrackers.size(); i++) {
                            new StringBuilder().append("sendCompanionImpNotification companionImp i = ").append(i)
                                    .append(" url = ").append(companionCreativeViewTrackers.get(i).getContent());
                            TrackingSender.send(companionCreativeViewTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends every skip tracker in list order.
     */
    public void sendSkipNotifications(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> skipTrackers = vastVideoConfig.getSkipTrackers();
        if (skipTrackers != null) {
            for (int i = 0; i < skipTrackers.size(); i++) {
                new StringBuilder().append("sendSkipNotification skip i = ").append(i).append(" url = ").append(skipTrackers.get(i).getContent());
                TrackingSender.send(skipTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            }
        }
    }

    /**
     * Sends every pause tracker; each call sends them all again, with no record of earlier pauses.
     */
    public void sendPauseNotifications(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> pauseTrackers = vastVideoConfig.getPauseTrackers();
        if (pauseTrackers != null) {
            for (int i = 0; i < pauseTrackers.size(); i++) {
                new StringBuilder().append("sendPauseNotification pause i = ").append(i).append(" url = ").append(pauseTrackers.get(i).getContent());
                TrackingSender.send(pauseTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            }
        }
    }

    /**
     * Works like the pause method but for resume trackers, and also sends them all again on every
     * call.
     */
    public void sendResumeNotifications(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> resumeTrackers = vastVideoConfig.getResumeTrackers();
        if (resumeTrackers != null) {
            for (int i = 0; i < resumeTrackers.size(); i++) {
                new StringBuilder().append("sendResumeNotification resume i = ").append(i).append(" url = ").append(resumeTrackers.get(i).getContent());
                TrackingSender.send(resumeTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            }
        }
    }
}
