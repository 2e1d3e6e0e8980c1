// Stand-in for AppLovin MAX's MaxError; not served. Only the called members.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
