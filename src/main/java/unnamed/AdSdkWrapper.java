package unnamed;

import android.content.Context;

import com.vungle.ads.InitializationListener;

// An ad network SDK's entry points as VungleSdkProvider wraps them.
public interface AdSdkWrapper {
    void init(Context context, String appId, InitializationListener initializationListener);

    String getBiddingToken(Context context);

    String getSdkVersion();

    boolean isInitialized();
}
