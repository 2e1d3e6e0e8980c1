// Stand-in for AppLovin MAX's SDK's no-fill error; not served. The error every stand-in load ends in.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

class NoFill {
    static final MaxError ERROR = new MaxError() {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No fill";
        }
    };
}
