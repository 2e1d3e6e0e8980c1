// Stand-in for AppLovin MAX's MaxReward; not served. Only the called members.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
