package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A rule an ad-area flow rests on (the screen jobs are in AdsJobsTest).
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
