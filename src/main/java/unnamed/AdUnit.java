/*
 * Declares the contract of one ad unit. The host is set through setAdHost, and init takes a
 * context and an AdConfig2. The unit reports its id, type, config, state flags, price and revenue,
 * binds and updates its views inside a ViewGroup, and shows by placement name. It follows pause,
 * resume and destroy, and receives the shown, failed, cancelled, dismissed, expired and revenue
 * events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

// One ad unit (a network's slot): its config, load/show state and callbacks.
public interface AdUnit {
    void setAdHost(AdHost host);

    String getAdUnitId();

    AdConfig2 getAdConfig();

    Context getContext();

    boolean isSupported();

    boolean isHidden();

    String getAdType();

    void init(Context ctx, AdConfig2 cfg);

    boolean matchesView(ViewGroup view, String adUnitName);

    boolean isReusable();

    boolean isReadyCheck();

    boolean isRewardable();

    boolean hasCompanion();

    boolean canShow(String placement);

    boolean show(String placement);

    long getLastDuration();

    boolean isClickable();

    boolean isSkippable();

    double getPrice();

    boolean isFilled();

    boolean isPriority();

    boolean isEnabled();

    boolean isExpandable();

    void bindView(ViewGroup parent, AdParams data);

    void updateView(ViewGroup parent, AdParams data);

    void attachView(ViewGroup parent);

    void onAdRequested(AdParams request);

    void destroy();

    void pause();

    void resume();

    void onAdShown();

    void onAdFailed(int error);

    void onAdCancelled();

    void onAdDismissed();

    void onAdExpired();

    int getStatus();

    /**
     * Revenue comes in as two network, code and amount groups, plus a payout string.
     */
    void onAdRevenue(String network, String code, String payout, double rev, String network2, String code2, double rev2);

    Activity getActivity();

    double getRevenue();

    String getSourceId();

    boolean isMuted();

    void setMuted(boolean muted);

    String getAdName();
}
