// Stand-in for the Unity Ads mediation adapter's banner state type (obfuscated names kept; the real name is unknown); not served.
package com.google.ads.mediation.unity;

public class O0O0O0O {
    public enum O0O0O0O00 {
        LOADED, OPENED, CLICKED, CLOSED, LEFT_APPLICATION
    }
}
