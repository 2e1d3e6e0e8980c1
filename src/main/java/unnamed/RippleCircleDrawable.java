/*
 * Draws a filled circle that grows while the drawable is pressed or checked and shrinks once
 * released. A state change flips pressed and, unless paused or autoStart is off, restarts timing
 * through start. Each frame runnable computes progress from elapsed time over duration, reposts
 * itself about every 16 ms until progress reaches 1, and invalidates so draw picks the radius.
 * running is set by the overridden scheduleSelf and cleared at the end of the animation or by
 * stop.
 */
package unnamed;

import com.rey.material.util.ViewUtil;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class RippleCircleDrawable extends Drawable implements Animatable {

    private Paint paint;

    private boolean running = false;
    private int duration = 1000;
    private Interpolator interpolator = new DecelerateInterpolator();
    private Interpolator reverseInterpolator = new DecelerateInterpolator();
    private long startTime;
    private float progress;

    private boolean paused = false;

    private float centerX;
    private float centerY;
    private float radius;

    private boolean pressed;
    private boolean autoStart = true;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            advanceFrame();
        }
    };

    public RippleCircleDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    private void advanceFrame() {
        long now = SystemClock.uptimeMillis();
        long timeInFrame = now - startTime;

        // Progress is elapsed time over duration, capped at 1. For example, 250 ms into a 1000 ms
        // run gives 0.25.
        float progressNow = Math.min(1, (float) timeInFrame / (float) duration);
        progress = progressNow;

        if (progressNow == 1.0f) {
            // Clearing running stops the reposting below, but the invalidate still runs so draw
            // renders the resting state.
            running = false;
        }

        if (isRunning()) {
            // Reposting goes through the overridden scheduleSelf, which keeps running true.
            scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16);
        }

        invalidateSelf();
    }

    private void resetTiming() {
        startTime = SystemClock.uptimeMillis();
        progress = 0f;
    }

    public void setInterpolators(Interpolator interpolator, Interpolator reverseInterpolator) {
        this.interpolator = interpolator;
        this.reverseInterpolator = reverseInterpolator;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // At rest the circle is drawn at full radius while pressed and not at all when released,
        // matching the animation's end frames.
        if (!running) {
            if (pressed) {
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
            return;
        }

        // While pressed, the radius grows with interpolator(progress). When released, it shrinks
        // with 1 - reverseInterpolator(progress), so progress 0 draws full size and progress 1
        // draws nothing.
        float p = pressed ? interpolator.getInterpolation(progress) : 1 - reverseInterpolator.getInterpolation(progress);
        float r = p * radius;

        canvas.drawCircle(centerX, centerY, r, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
        // Half the shorter side keeps the circle inside the bounds. For example, 200x100 bounds
        // give a radius of 50.
        radius = Math.min(bounds.width(), bounds.height()) / 2f;
    }

    @Override
    protected boolean onStateChange(int[] state) {

        // Either checked or pressed counts as pressed.
        boolean p = ViewUtil.hasState(state, android.R.attr.state_checked) ||
                ViewUtil.hasState(state, android.R.attr.state_pressed);

        if (this.pressed != p) {
            this.pressed = p;
            if (!paused) {
                if (autoStart) {
                    start();
                }
            }
            // Returns true only when the pressed flag actually changed, which tells the caller a
            // redraw is needed.
            return true;
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        // Set before posting, so every scheduling path, including start, marks the animation as
        // running.
        running = true;
        super.scheduleSelf(what, when);
    }

    @Override
    public void start() {
        // Resetting sets progress to 0. A release in the middle of growing therefore shrinks from
        // full radius, because 1 - reverse(0) is 1, not from the current size.
        resetTiming();
        scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16);

        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        // The pending frame is removed, and the following invalidate draws the resting state for
        // the current pressed value.
        unscheduleSelf(frameRunnable);

        invalidateSelf();
    }

    public void setPaused(boolean paused) {
        // Pausing only suppresses the auto-start in onStateChange. Calling start directly still
        // animates.
        this.paused = paused;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
