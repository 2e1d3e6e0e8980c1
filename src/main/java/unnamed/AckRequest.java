/*
 * Models a one-way binder request whose only result is confirmation: the response bundle must
 * carry a true "ack" flag.
 */
package unnamed;

import android.os.Bundle;

final class AckRequest extends BinderRequest<Void> {
    AckRequest(int requestApiVersionCode, int requestApiFeatureId, Bundle express) {
        super(requestApiVersionCode, 2, express);
    }

    @Override
    final void onResponse(Bundle bundle) {
        // A missing "ack" key reads as false, so the request fails.
        if (bundle.getBoolean("ack", false)) {
            this.setResult(null);
        } else {
            this.fail(new RequestError(4, "Invalid response to one way request"));
        }

    }

    @Override
    final boolean isOneWay() {
        return true;
    }
}
