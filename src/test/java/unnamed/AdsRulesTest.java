package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

// The rules the ad flows of the screens rest on (the screens themselves start with the activity cycle).
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Interstitial, splash and slot requests (AdManager2) go to their failure/placeholder path when the SDK has no fill:
    // every best-ad look-up is empty and a waiting slot's listener is never called, so the screen goes on.
    @Test
    public void requestedAdWithNoFillLeavesTheScreenToItsFailurePath() {
        AdManager ads = AdManager.getInstance(context);
        AtomicInteger loaded = new AtomicInteger();

        assertNull(ads.getBestAd(AdManager.nativeKey));
        assertNull(ads.findBestAd(AdManager.interstitialKey, Arrays.asList(AdManager.bannerKey, AdManager.splashKey)));
        assertNull(ads.pickBestAd(AdManager.interstitialKey, Arrays.asList(AdManager.bannerKey), true));
        ads.loadAdWithListener(AdManager.splashKey, new AdEventListener() {
            @Override
            public void onLoaded(String loadedId, String adSource, String adLabel, String adSize) {
                loaded.incrementAndGet();
            }
        });
        ads.showBanner(AdManager.interstitialKey);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, loaded.get());
        assertFalse(ads.hasAdData(AdManager.splashKey));
        assertNull(ads.getConfigValue(AdManager.fallbackKey));
    }

    // Photo tip: once dismissed it stays hidden, also after the screen starts again.
    @Test
    public void dismissedPhotoTipStaysDismissedAfterRestart() {
        AdHelper.init(context);
        assertFalse(AdHelper.isAdFree());

        AdHelper.setAdDismissed(true);
        AdHelper.init(context);

        assertTrue(AdHelper.isAdFree());
    }
}
