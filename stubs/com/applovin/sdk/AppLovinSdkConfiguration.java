// Stand-in for AppLovin MAX's AppLovinSdkConfiguration; not served. Only the called members.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
