package com.google.ads.mediation.bigoads;

// The Bigo mediation adapter's log tag.
public class BigoAdsCustomEvent {
    public static final String TAG = "BigoAdsCustomEvent";
}
