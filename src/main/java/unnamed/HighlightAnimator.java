/*
 * Loops a colour animation over the target view's background, going back and forth between two
 * colours, as the config describes. setConfig must be called before start. Each start cancels and
 * replaces the previous animator. The attach-state listener restarts the current animator when the
 * target is attached again and cancels it when the target is detached. A listener left over from a
 * replaced animator removes itself on its next attach or detach event.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

// Placeholder shimmer: sweeps the target's background colour, repeating, while the placeholder views wait for an ad.
public class HighlightAnimator {
    private View[] views = new View[0];
    private HighlightConfig config;
    private ValueAnimator animator;

    public void setViews(View... views) {
        this.views = views;
    }

    public void setConfig(HighlightConfig config) {
        this.config = config;
    }

    public void start() {
        // With no effect or no target, start returns before cancelling anything, so an earlier
        // animator keeps running.
        if (config == null || config.effect == null || config.target == null) {
            return;
        }
        final ColorSweepEffect effect = config.effect;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), effect.fromColor, effect.toColor);
        animator.setDuration(effect.durationMs);
        // Starts partway through the sweep: a fraction of 0.5 begins at the colour midway between
        // the two ends.
        animator.setCurrentFraction(effect.startFraction);
        animator.setInterpolator(effect.interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                config.target.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        // Captured so that each listener can tell whether a later start call has replaced its
        // animator.
        final ValueAnimator current = animator;
        config.target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (current != animator) {
                    v.removeOnAttachStateChangeListener(this);
                } else if (!current.isStarted()) {
                    current.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancels on every detach, so isStarted becomes false and the attach callback can
                // start the same animator again.
                current.cancel();
                if (current != animator) {
                    v.removeOnAttachStateChangeListener(this);
                }
            }
        });
        animator.start();
    }
}
