/*
 * Shows a short guide screen whose title comes from an intent extra keyed by
 * MSG_GUIDE_WINDOW_SHOW. An image is animated once it has a measured height, and a switch is
 * turned on when that animation ends. The screen closes itself three seconds after creation
 * through a delayed handler post, or earlier from the close button or the home action. The
 * transition animation is turned off on pause.
 */
package com.lorbevel.gui.intro.permission;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.StringDecoder2;

public class GuideTipViewActivity extends BaseActivity {
    public static final String MSG_GUIDE_WINDOW_SHOW =
            StringDecoder2.decode("", "");
    private final static String TAG = GuideTipViewActivity.class.getSimpleName();
    /**
     * Set in onPreDraw; stays 0 until the image has been measured.
     */
    private int imageHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.C);
        Intent intent = getIntent();
        // Null when the intent carries no such extra.
        String message = intent.getStringExtra(MSG_GUIDE_WINDOW_SHOW);

        TextView titleTextView = findViewById(R.id.F6);
        titleTextView.setText(message);

        findViewById(R.id.m4).setOnClickListener(this::onCloseClicked);
        ImageView imageView = findViewById(R.id.I6);
        Switch switchBtn = findViewById(R.id.H6);
        // A pre-draw listener is used because the image height is known only after measure and
        // layout, just before the first draw.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Logger.debug(TAG, StringDecoder2.decode("", ""));
                // Removing the listener before anything else makes the animation start once, not
                // on every later frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                imageHeight = imageView.getMeasuredHeight();

                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(StringDecoder2.decode("", ""),
                        -imageHeight / 2, imageHeight / 4);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(StringDecoder2.decode("", ""),
                        0f, 1f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, translationY,
                        alpha);
                // One second, so the animation ends well before the three-second auto close.
                animator.setDuration(1000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The switch is checked only after the animation finishes, so it flips
                        // once the image has stopped moving.
                        switchBtn.setChecked(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                // Returning true lets the current frame proceed with drawing.
                return true;
            }
        });

        // A no-argument Handler binds to the current thread's looper, here the main thread, so
        // finishWithDelay runs there after 3000 ms.
        Handler handler = new Handler();
        handler.postDelayed(this::finishWithDelay, 3000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action closes the screen only when PackageUtils.isActivityGone reports false;
        // otherwise the default handling runs.
        if (item.getItemId() == android.R.id.home && !PackageUtils.isActivityGone(this)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Disabling the transition before super keeps the closing screen from animating out.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void finishWithDelay() {
        finish();
    }

    /**
     * Adds nothing to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
