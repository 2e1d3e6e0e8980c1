// Stand-in for Google Mobile Ads' MediationConfiguration (mediation host); not served. No server parameters.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
    public Bundle getServerParameters() {
        return new Bundle();
    }
}
