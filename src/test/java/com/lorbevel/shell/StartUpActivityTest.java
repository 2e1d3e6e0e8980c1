/*
 * An end-to-end run from the launcher entry to the main screen that prints each stage to standard
 * output. It resolves the MAIN/LAUNCHER intent within the app's own package to find the launcher
 * activity, and starts that activity with the same intent. It taps Bc only if the fragment
 * container holds SplashFragment, then advances the clock 3100 ms so the progress finishes. The
 * next started intent is used to build MainActivity, and the simple names of that activity's
 * fragments are printed as its tabs before the target class is asserted.
 */
package com.lorbevel.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.startup.StartUpActivity;
import com.lorbevel.tools.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SplashFragment;

/**
 * The README's start command: {@code mvn -q -B test -Dtest=StartUpActivityTest}. Robolectric builds BlueSkyApplication from the
 * manifest, the launcher activity is found through the package manager and started as the launcher starts it, and the run is
 * followed (agreement, 3 s progress) to the screen it reaches, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    @Test
    public void startsFromTheLauncherAndReachesTheMainScreen() {
        Application app = ShellTestSupport.freshWorkManager();
        // setPackage limits resolution to this app, so no other installed launcher activity can
        // match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first resolved match must be StartUpActivity; this checks the manifest's launcher
        // declaration.
        assertEquals(StartUpActivity.class.getName(), found.get(0).activityInfo.name);
        System.out.println("Application: " + app.getClass().getName());

        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class,
                launcher.setClassName(app, found.get(0).activityInfo.name)).setup().get();
        shadowOf(startUp.getMainLooper()).idle();
        Fragment splash = startUp.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The instanceof check also covers an empty container, so the run goes on even when no
        // agreement screen is shown.
        if (splash instanceof SplashFragment) {
            System.out.println("Screen: " + startUp.getClass().getSimpleName() + " with the agreement (SplashFragment); tapping its start button");
            splash.requireView().findViewById(R.id.Bc).performClick();
        }
        // idleFor moves the clock past the 3 s progress, so the delayed hand-over to the next
        // screen fires.
        shadowOf(startUp.getMainLooper()).idleFor(Duration.ofMillis(3100));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(startUp.isFinishing());
        // MainActivity is built from the recorded intent, so it receives the same extras the start
        // screen sent.
        Activity reached = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(reached.getMainLooper()).idle();
        StringBuilder pages = new StringBuilder();
        // Lists only the fragments attached directly to MainActivity's fragment manager.
        for (Fragment f : ((FragmentActivity) reached).getSupportFragmentManager().getFragments()) {
            pages.append(' ').append(f.getClass().getSimpleName());
        }
        System.out.println("Reached: " + next.getComponent().getClassName() + " (tabs:" + pages + ")");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
