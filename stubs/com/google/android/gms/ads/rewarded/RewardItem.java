// Stand-in for Google Mobile Ads' RewardItem (mediation host); not served. Only the called members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
