package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lorbevel.gui.main.IntroActivity;
import com.lorbevel.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ads' job (the tool guide's interstitial), started as a user reaches it. The ad SDK stand-ins never fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    // Tool guide, last item: its action button asks AdManager2 for an interstitial; with no fill the caller's onFailure
    // closes the guide at once (with a fill the 1 s loading dialog would show first and onSuccess would close it).
    @Test
    public void adSlotWithNoFill_theToolGuideClosesThroughItsFailureCallback() {
        Application app = RuntimeEnvironment.getApplication();
        ToolRegistry registry = ToolRegistry.getInstance(app); // process-wide: other tests may have loaded items too
        registry.loadDefaultItems();
        registry.startGuide();
        int items = 0;
        for (; registry.hasMoreItems(); items++) {
            registry.next();
        }
        registry.startGuide();
        for (int i = 1; i < items; i++) {
            registry.next(); // the user has seen every guide but the last
        }
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertFalse(intro.isFinishing());

        intro.findViewById(R.id.Zh).performClick();

        assertTrue(intro.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(registry.isPending());
    }
}
