/*
 * Animates a switch between two views with ObjectAnimator: the outgoing view turns from 0 to 90
 * degrees on a property named by a decoded string, and when that ends it is hidden and the
 * incoming view turns from -90 to 0. The second animation starts only from the first one's end
 * listener, so the two run one after the other and never overlap.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Utility class for animating the switch from one view to another: the first view
 * turns out and is hidden, then the second one turns in.
 */
public class FlipAnimationUtils {

    /**
     * Builds both animators up front but starts only the outgoing one; the full switch takes about
     * twice the given duration.
     */
    public static void flipViews(View outView, View inView, long duration) {
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(outView,
                StringDecoder2.get("", ""), 0f, 90f);

        final ObjectAnimator inAnimation = ObjectAnimator
                .ofFloat(inView, StringDecoder2.get("", ""), -90f, 0f);
        // Tension 2 makes the incoming view swing past 0 and settle back, which gives a springy
        // landing.
        inAnimation.setInterpolator(new OvershootInterpolator(2f));

        outAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the old view before the new one starts turning, so the two are never shown
                // at once.
                outView.setVisibility(View.GONE);
                inAnimation.setDuration(duration).start();
                inView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        outAnimation.setDuration(duration).start();
    }

    /**
     * Runs the same steps as flipViews with the same angles, interpolator and ordering.
     */
    public static void flipViewsDuplicate(View outView, View inView, long duration) {
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(outView,
                StringDecoder2.get("", ""), 0f, 90f);

        final ObjectAnimator inAnimation = ObjectAnimator
                .ofFloat(inView, StringDecoder2.get("", ""), -90f, 0f);
        inAnimation.setInterpolator(new OvershootInterpolator(2f));

            outAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    outView.setVisibility(View.GONE);
                    inAnimation.setDuration(duration).start();
                    inView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            });

            outAnimation.setDuration(duration).start();

    }
}
