package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;

// The reward handed to the mediation host when a rewarded video is watched: no type, one unit.
public class DefaultRewardItem implements RewardItem {
    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }
}
