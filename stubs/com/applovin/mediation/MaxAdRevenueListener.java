// Stand-in for AppLovin MAX's MaxAdRevenueListener; not served. Never called.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
