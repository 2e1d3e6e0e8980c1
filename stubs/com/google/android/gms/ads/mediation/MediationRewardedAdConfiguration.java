// Stand-in for Google Mobile Ads' MediationRewardedAdConfiguration (mediation host); not served. No server parameters.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    public Bundle getServerParameters() {
        return new Bundle();
    }
}
