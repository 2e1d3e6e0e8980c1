// Stand-in for the Vungle SDK's InitializationListener; not served.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(Object error);
}
