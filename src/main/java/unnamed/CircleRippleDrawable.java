/*
 * Draws a filled circle whose color follows a ColorStateList, optionally wrapped in two soft ring
 * shadows, and animates the color between states. Setters for radius, stroke width and yOffset
 * mark needsRebuild, and draw rebuilds the ring paths and gradient shaders lazily before painting.
 * A state change runs onStateChange, which either swaps the color at once or records a start color
 * and calls start. start schedules frameRunnable, whose updateAnimation advances progress,
 * reschedules itself every 16 ms while running and invalidates so draw paints the blended color.
 * The animating flag is set by the scheduleSelf override and cleared by stop or when progress
 * reaches 1.
 */
package unnamed;

import com.rey.material.util.ColorUtil;
import com.rey.material.util.ViewUtil;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class CircleRippleDrawable extends Drawable implements Animatable {
    private boolean animating;
    private int duration;
    private boolean stateEnabled;
    private boolean animationSuppressed;
    private ColorStateList colorStates;
    private Paint fillPaint;
    private int radius;
    private float strokeWidth;
    private float yOffset;
    private boolean animationEnabled;
    private Paint outerPaint;
    private Paint innerPaint;
    /**
     * Scratch rectangle shared by buildPaths and draw for every oval, so its contents only mean
     * something right after it is set.
     */
    private RectF bounds;
    private Path outerPath;
    private Path innerPath;
    /**
     * Start and end colors of a transition; draw blends them by progress while running and
     * otherwise shows only currentColor.
     */
    private int previousColor;
    private int currentColor;
    private float progress;
    private long startTime;
    /**
     * Set by any change to radius, stroke width or yOffset; draw rebuilds paths and shaders once
     * and clears it, which keeps the setters cheap.
     */
    private boolean needsRebuild;
    private static final int TRANSPARENT_COLOR = 0;
    private static final int RIPPLE_COLOR = 0x4c000000; // 76 alpha black

    public CircleRippleDrawable(int size, ColorStateList colors, float strokeWidth, float yOffset, int duration) {
        animating = false;
        stateEnabled = true;
        animationSuppressed = false;
        animationEnabled = true;
        bounds = new RectF();
        needsRebuild = true;
        this.duration = duration;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // Runs after the flags and fillPaint exist because setColorStates calls onStateChange,
        // which reads them; if the state set lacks state_enabled the color is set without
        // animating.
        setColorStates(colors);
        setRadius(size);
        setStrokeSize(strokeWidth, yOffset);
    }

    private void buildPaths() {
        // With no stroke the ring paints and paths are never created, and draw skips both rings,
        // so they may stay null.
        if (strokeWidth <= 0) return;

        if (outerPaint == null) {
            outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            outerPaint.setStyle(Paint.Style.FILL);
            outerPaint.setDither(true);
        }
        // Where the solid shadow ends, as a fraction of the gradient radius: radius 10, stroke 4,
        // yOffset 2 give 10/16 = 0.625, so the color is solid out to 0.625 × 14 = 8.75 and fades
        // to transparent at 14.
        float innerRatio = (float) radius / ((float) radius + strokeWidth + yOffset);
        outerPaint.setShader(new RadialGradient(0f, 0f,
                radius + strokeWidth,
                new int[]{RIPPLE_COLOR, RIPPLE_COLOR, TRANSPARENT_COLOR},
                new float[]{0f, innerRatio, 1f},
                Shader.TileMode.CLAMP));

        if (outerPath == null) {
            outerPath = new Path();
            outerPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
            outerPath.reset();
        }
        float outerBound = radius + strokeWidth;
        bounds.set(-outerBound, -outerBound, outerBound, outerBound);
        outerPath.addOval(bounds, Path.Direction.CW);
        // The hole has radius - 1 and is shifted up by yOffset; draw shifts the canvas down by
        // yOffset for this path, so the hole lands on the fill circle's center, one pixel inside
        // its edge, while the outer oval sits lower and the shadow shows more below.
        bounds.set(-(radius - 1), -(radius - 1) - yOffset,
                (float) (radius - 1), (float) (radius - 1) - yOffset);
        outerPath.addOval(bounds, Path.Direction.CW);

        if (innerPaint == null) {
            innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            innerPaint.setStyle(Paint.Style.FILL);
            innerPaint.setDither(true);
        }

        float borderCentre = radius + strokeWidth / 2f;
        float halfRadius = (float) radius - strokeWidth / 2f;
        float halfOuter = (float) radius + strokeWidth / 2f;
        // For radius 10 and stroke 4 this is 8/12 ≈ 0.667: solid out to 8 and transparent at 12,
        // half a stroke past the circle's edge.
        float innerRatio2 = halfRadius / halfOuter;
        innerPaint.setShader(new RadialGradient(0f, 0f,
                borderCentre,
                new int[]{RIPPLE_COLOR, RIPPLE_COLOR, TRANSPARENT_COLOR},
                new float[]{0f, innerRatio2, 1f},
                Shader.TileMode.CLAMP));
        if (innerPath == null) {
            innerPath = new Path();
            innerPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
            innerPath.reset();
        }
        // Unlike the outer ring, this ring is concentric with the fill circle, spanning radius - 1
        // out to radius + strokeWidth/2.
        bounds.set(-(radius + strokeWidth / 2f),
                -(radius + strokeWidth / 2f),
                radius + strokeWidth / 2f,
                radius + strokeWidth / 2f);
        innerPath.addOval(bounds, Path.Direction.CW);
        bounds.set(-(radius - 1),
                -(radius - 1),
                radius - 1,
                radius - 1);
        innerPath.addOval(bounds, Path.Direction.CW);
    }

    private void restartAnimation() {
        startTime = SystemClock.uptimeMillis();
        progress = 0f;
    }

    private void updateAnimation() {
        // Elapsed time over duration, capped at 1: with duration 200 and 50 ms elapsed, progress
        // is 0.25.
        progress = Math.min(1f, (float)(SystemClock.uptimeMillis() - startTime) / (float)duration);
        // animating must be cleared before the isRunning check to end the frame chain; the final
        // invalidate still paints the end color.
        if (progress == 1f) {
            animating = false;
        }
        if (isRunning()) {
            // scheduleSelf sets animating back to true, which keeps isRunning true between frames.
            scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16L);
        }
        invalidateSelf();
    }

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            updateAnimation();
        }
    };

    public boolean isPointInside(float x, float y) {
        // Distance from the circle's center in the same unshifted coordinates draw uses; points
        // exactly on the edge, and the shadow ring, count as outside.
        float d = (float) Math.sqrt(Math.pow(x - getCenterX(), 2.0) + Math.pow(y - getCenterY(), 2.0));
        return d < radius;
    }

    public void resetState() {
        // stop cancels any pending frame, so draw shows currentColor at once.
        super.jumpToCurrentState();
        stop();
    }

    @Override
    public void draw(Canvas canvas) {
        if (needsRebuild) {
            buildPaths();
            needsRebuild = false;
        }
        if (strokeWidth > 0) {
            int restore = canvas.save();
            // The outer ring is the only part shifted down by yOffset.
            canvas.translate(radius + strokeWidth, radius + strokeWidth + yOffset);
            canvas.drawPath(outerPath, outerPaint);
            canvas.restoreToCount(restore);
        }

        int restoreTranslate = canvas.save();
        canvas.translate(radius + strokeWidth, radius + strokeWidth);
        if (strokeWidth > 0) {
            // Rings are painted before the circle so the fill covers their inner edge.
            canvas.drawPath(innerPath, innerPaint);
        }
        bounds.set(-radius, -radius, radius, radius);

        if (!isRunning()) {
            fillPaint.setColor(currentColor);
        } else {
            // Blends from previousColor at progress 0 to currentColor at progress 1.
            fillPaint.setColor(ColorUtil.getMiddleColor(previousColor, currentColor, progress));
        }
        canvas.drawOval(bounds, fillPaint);
        canvas.restoreToCount(restoreTranslate);
    }

    public boolean setDuration(int duration) {
        // Returns whether the value changed; a running transition picks up the new duration on its
        // next frame because updateAnimation reads the field each time.
        if (this.duration != duration) {
            this.duration = duration;
            return true;
        }
        return false;
    }

    public void setColor(int color) {
        // Wraps one color in a ColorStateList that returns it for every state.
        setColorStates(ColorStateList.valueOf(color));
    }

    public void setColorStates(ColorStateList colorStates) {
        this.colorStates = colorStates;
        // Re-evaluates the color for the current state right away, so replacing the list may
        // animate like any state change.
        this.onStateChange(getState());
    }

    public boolean setRadius(int radius) {
        // Returns whether the value changed; an unchanged radius neither rebuilds nor invalidates.
        if (this.radius != radius) {
            this.radius = radius;
            needsRebuild = true;
            invalidateSelf();
            return true;
        }
        return false;
    }

    public boolean setStrokeSize(float strokeWidth, float yOffset) {
        if (this.strokeWidth != strokeWidth || this.yOffset != yOffset) {
            this.strokeWidth = strokeWidth;
            this.yOffset = yOffset;
            needsRebuild = true;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        stateEnabled = ViewUtil.hasState(stateSet, android.R.attr.state_enabled);
        // A state with no matching entry yields currentColor, which counts as no change.
        int newColor = colorStates.getColorForState(stateSet, currentColor);
        if (currentColor != newColor) {
            // Any of these conditions swaps the color at once and aligns previousColor so a later
            // transition starts from the shown color.
            if (animationSuppressed || !animationEnabled || !stateEnabled || duration <= 0) {
                previousColor = newColor;
                currentColor = newColor;
                invalidateSelf();
            } else {
                // During a running transition the earlier start color is kept and progress
                // restarts at 0, so the blend begins again from that color, not from the blended
                // color on screen.
                previousColor = isRunning() ? previousColor : currentColor;
                currentColor = newColor;
                start();
            }
            return true;
        } else {
            // With no color change and nothing animating, previousColor is synced to the shown
            // color.
            if(!isRunning()) {
                previousColor = newColor;
            }
            return false;
        }
    }

    @Override
    public void scheduleSelf(Runnable runnable, long time) {
        // Any scheduling, including the first frame posted by start, marks the drawable as
        // running.
        animating = true;
        super.scheduleSelf(runnable, time);
    }

    @Override
    public void setAlpha(int alpha) {
        // outerPaint exists only after draw has built paths with a positive stroke.
        if (outerPaint != null) {
            outerPaint.setAlpha(alpha);
        }
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (outerPaint != null) {
            outerPaint.setColorFilter(cf);
        }
        fillPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Height adds yOffset below the ring: radius 10, stroke 4, yOffset 2 give 14 × 2 + 2 = 30;
        // the added 0.5 rounds to nearest.
        return (int)((radius + strokeWidth) * 2f + yOffset + 0.5f);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int)((radius + strokeWidth) * 2f + 0.5f);
    }

    @Override
    public void start() {
        restartAnimation();
        // The first frame runs about 16 ms later, and this call marks the drawable running.
        scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16L);
        invalidateSelf();
    }

    @Override
    public void stop() {
        animating = false;
        // Removing the pending frame keeps updateAnimation from running or rescheduling again.
        unscheduleSelf(frameRunnable);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animating;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Insets match draw: the circle sits strokeWidth from the top, left and right edges and
     * strokeWidth + yOffset from the bottom.
     */
    public float getBottomInset() {
        return strokeWidth + yOffset;
    }

    public float getLeftInset() {
        return strokeWidth;
    }

    /**
     * Matches the translation draw uses for the fill circle.
     */
    public float getCenterY() {
        return radius + strokeWidth;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getCenterX() {
        return radius + strokeWidth;
    }

    public ColorStateList getColorStates() {
        return colorStates;
    }

    public float getTopInset() {
        return strokeWidth;
    }

    public float getRightInset() {
        return strokeWidth;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        // Read only in onStateChange, so it affects the next color change, not one already
        // running.
        this.animationEnabled = animationEnabled;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework deliver state changes to onStateChange.
        return true;
    }

    public void setSuppressAnimation(boolean suppressed) {
        // Like animationEnabled, this is checked only when the next color change arrives.
        animationSuppressed = suppressed;
    }
}
