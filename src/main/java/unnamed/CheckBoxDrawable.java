/*
 * Draws an animated check box as a square of side size, centred in the drawable's bounds. When the
 * view's state changes, onStateChange updates checked and the colour taken from the
 * ColorStateList, and may start an animation. start() resets the clock and schedules
 * animationRunnable, which calls advanceAnimation about every 16 ms and recomputes progress from
 * elapsed uptime until it reaches 1. draw() picks drawChecked or drawUnchecked. Each of these
 * splits progress into a box-fill phase and a check-mark phase, and buildCheckPath traces the
 * partly drawn mark. Builder collects sizes, colours and duration from setters or from styled
 * attributes.
 */
package unnamed;

import com.rey.material.util.ColorUtil;
import com.rey.material.util.ThemeUtil;
import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.rey.material.R;

public class CheckBoxDrawable extends Drawable implements Animatable {
    /**
     * Share of the animation spent on the fill phase. Checking fills the box over the first 0.4
     * and draws the mark over the last 0.6. Unchecking erases the mark over the first 0.6 (the
     * 0.6f literal in drawUnchecked) and empties the fill over the last 0.4.
     */
    private static final float CHECK_RATIO = 0.4f;
    // x/y pairs of the three check mark points, relative to the inner box size
    private static final float[] CHECK_KEYFRAMES = new float[]
            {0f, 0.473f, 0.367f, 0.839f, 1.0f, 0.207f};

    private Paint paint;
    private RectF bounds;
    private Path checkPath;

    private int intrinsicWidth, intrinsicHeight;

    private int size;
    private int radius;
    private int strokeWidth;
    /**
     * color is the colour for the current state, oldColor is the colour a transition starts from,
     * and checkColor paints the mark.
     */
    private int color, oldColor, checkColor;
    private ColorStateList colors;

    private long startTime;
    private boolean running = false;
    /**
     * progress runs from 0 to 1 as a fraction of duration. pathProgress is the progress checkPath
     * was last built for; it starts at -1 so the first call always builds the path.
     */
    private float progress;
    private float pathProgress = -1f;

    private boolean checked = false;
    private int duration;

    /**
     * onStateChange starts an animation only when animationSuppressed is false and
     * animationEnabled is true. Neither flag stops an animation that is already running.
     */
    private boolean animationSuppressed = false;
    private boolean animationEnabled = true;

    public void setAnimationSuppressed(boolean enable)
    {
        animationSuppressed = enable;
    }

    public void setAnimationEnabled(boolean enable)
    {
        animationEnabled = enable;
    }

    public boolean isAnimationEnabled()
    {
        return animationEnabled;
    }

    /**
     * Private, so instances come from Builder.build.
     */
    private CheckBoxDrawable(int intrinsicWidth, int intrinsicHeight,
                             int size, int radius, int strokeWidth,
                             ColorStateList colors, int checkColor, int duration)
    {
        super();
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
        this.size = size;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.checkColor = checkColor;
        this.duration = duration;

        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new RectF();
        checkPath = new Path();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return intrinsicWidth;
    }

    /**
     * The minimum size equals the intrinsic size, so the drawable reports no smaller size it can
     * shrink to.
     */
    @Override
    public int getMinimumHeight()
    {
        return intrinsicHeight;
    }

    @Override
    public int getMinimumWidth()
    {
        return intrinsicWidth;
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity()
    {
        // Reported as translucent because the rounded, anti-aliased box leaves partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning()
    {
        // Set true by scheduleSelf, and cleared when progress reaches 1 or when stop is called.
        return running;
    }

    @Override
    public boolean isStateful()
    {
        // Returning true makes the framework pass state changes on to onStateChange.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        // Centres a size-by-size square in the given bounds. For example, bounds 0..64 with size
        // 32 give 16..48, so a larger intrinsic size only adds margin.
        this.bounds.set(bounds.exactCenterX() - size / 2, bounds.exactCenterY() - size / 2,
                bounds.exactCenterX() + size / 2, bounds.exactCenterY() + size / 2);
    }

    private void resetAnimation()
    {
        startTime = SystemClock.uptimeMillis();
        progress = 0.0f;
    }

    private void drawChecked(Canvas canvas)
    {
        // Inner box inside the stroke on both sides. For example, size 32 with stroke 4 gives 24,
        // starting strokeWidth in from the top-left corner.
        int checkSize = size - strokeWidth * 2;
        float left = bounds.left + strokeWidth, top = bounds.top + strokeWidth;
        float progress;
        if (isRunning() && (progress = this.progress) < CHECK_RATIO) {
            // first phase: the box fills from its border inwards
            progress /= CHECK_RATIO;

            // The stroke widens from 0 to (size - strokeWidth) / 2, and the rect is inset by half
            // of it, so the fill grows inward from the border. With size 32 and stroke 4, the
            // width at the end is 14 and adjLeft is 7 + 2 - 0.5 = 8.5.
            float checkStrokeWidth = progress * (size - strokeWidth) / 2;
            float adjLeft = checkStrokeWidth / 2.0f + strokeWidth / 2.0f - 0.5f;

            // Colour blends from oldColor to color as the fill grows.
            paint.setColor(ColorUtil.getMiddleColor(oldColor, color, progress));

            paint.setStrokeWidth(checkStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds.left + adjLeft, bounds.top + adjLeft, bounds.right - adjLeft, bounds.bottom - adjLeft, paint);

            paint.setStrokeWidth(strokeWidth);
            // The border is redrawn at its normal width over the growing fill.
            canvas.drawRoundRect(bounds, radius, radius, paint);

        } else {
            paint.setColor(color);

            paint.setStrokeWidth(strokeWidth);
            // FILL_AND_STROKE paints a solid box before the mark goes on top.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(bounds, radius, radius, paint);


            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setColor(checkColor);

            // When idle the full mark is drawn. Otherwise progress from 0.4 to 1 is remapped to 0
            // to 1; for example, 0.7 becomes 0.5.
            if (!isRunning())
                progress = 1.0f;
            else
                progress = (this.progress - CHECK_RATIO) / (1 - CHECK_RATIO);

            canvas.drawPath(buildCheckPath(checkPath, left, top, checkSize, progress, true), paint);
        }
    }

    /**
     * The mark is the polyline p1, p2, p3, taken from CHECK_KEYFRAMES and scaled to the inner box
     * at left/top. When checked, it grows from p1 towards p3. When unchecked, the full mark
     * shrinks from its p1 end until it vanishes at p3. progress below seperator moves along the
     * first segment; above it the first segment is complete and the second is partly drawn.
     */
    private Path buildCheckPath(Path path, float left, float top, float size, float progress, boolean checked)
    {
        // the cached path is reused while the progress is unchanged
        if (pathProgress == progress)
            return path;

        pathProgress = progress;

        float p1_x = left + CHECK_KEYFRAMES[0] * size, p1_y = top + CHECK_KEYFRAMES[1] * size,
                p2_x = left + CHECK_KEYFRAMES[2] * size, p2_y = top + CHECK_KEYFRAMES[3] * size,
                p3_x = left + CHECK_KEYFRAMES[4] * size, p3_y = top + CHECK_KEYFRAMES[5] * size;

        float seperator = (float) Math.sqrt(Math.pow(p1_x - p2_x, 2) + Math.pow(p1_y - p2_y, 2));
        seperator /= seperator + (float) Math.sqrt(Math.pow(p1_x - p2_x, 2) + Math.pow(p1_y - p2_y, 2));

        // checkPath is one shared object, so it must be cleared before new points are added.
        path.reset();

        if (checked) {
            path.moveTo(p1_x, p1_y);
            if (progress < seperator) {
                progress /= seperator;
                path.lineTo(p1_x * (1 - progress) + p2_x * progress, p1_y * (1 - progress) + p2_y * progress);
            } else {
                progress = (progress - seperator) / (1 - seperator);
                path.lineTo(p2_x, p2_y);
                path.lineTo(p2_x * (1 - progress) + p3_x * progress, p2_y * (1 - progress) + p3_y * progress);
            }
        } else {
            // At progress 0 this draws the full mark, p3 to p2 to p1. At progress 1 it leaves
            // nothing.
            path.moveTo(p3_x, p3_y);
            if (progress < seperator) {
                progress /= seperator;
                path.lineTo(p2_x, p2_y);
                path.lineTo(p1_x * (1 - progress) + p2_x * progress, p1_y * (1 - progress) + p2_y * progress);
            } else {
                progress = (progress - seperator) / (1 - seperator);
                path.lineTo(p2_x * (1 - progress) + p3_x * progress, p2_y * (1 - progress) + p3_y * progress);
            }
        }

        return path;
    }

    private void drawUnchecked(Canvas canvas)
    {
        float progress;
        // While unchecking, the box stays filled with oldColor during the first 0.6 while the mark
        // is erased.
        if (isRunning() && (progress = this.progress) < 0.6f) {
            int checkSize = size - strokeWidth * 2;
            float left = bounds.left + strokeWidth, top = bounds.top + strokeWidth;

            paint.setColor(oldColor);

            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(bounds, radius, radius, paint);


            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setColor(checkColor);

            // progress / 0.6 maps the erase phase onto 0 to 1.
            canvas.drawPath(buildCheckPath(checkPath, left, top, checkSize, progress / 0.6f, false), paint);

        } else if (isRunning()) {
            // last phase: the fill shrinks back to the border
            progress = (this.progress + CHECK_RATIO - 1) / CHECK_RATIO;

            // Mirrors the checking fill. The remapping (progress + 0.4 - 1) / 0.4 sends 0.8 to
            // 0.5, so the inward stroke is at half its largest width, and it reaches 0 when
            // progress is 1.
            float checkStrokeWidth = (1 - progress) * (size - strokeWidth) / 2;
            float adjLeft = checkStrokeWidth / 2.0f + strokeWidth / 2.0f - 0.5f;

            // Colour blends from oldColor towards color as the fill empties.
            paint.setColor(ColorUtil.getMiddleColor(oldColor, color, progress));

            paint.setStrokeWidth(checkStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds.left + adjLeft, bounds.top + adjLeft, bounds.right - adjLeft, bounds.bottom - adjLeft, paint);

            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(bounds, radius, radius, paint);

        } else {
            // When idle and unchecked, only the outline is drawn.
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    private void advanceAnimation()
    {
        // The Math.min clamp makes progress exactly 1.0 once duration has passed, so the equality
        // test below can end the run.
        progress = Math.min(1.0f, (SystemClock.uptimeMillis() - startTime) / (float) duration);

        if (progress == 1.0f)
            running = false;

        // Reschedules about one 60 Hz frame ahead only while still running.
        if (isRunning())
            scheduleSelf(animationRunnable, SystemClock.uptimeMillis() + 16);

        // Redraws even on the last step. Because running is then false, that frame shows the
        // resting look.
        invalidateSelf();
    }

    @Override
    public void scheduleSelf(Runnable what, long when)
    {
        running = true;
        super.scheduleSelf(what, when);
    }

    @Override
    public void start()
    {
        resetAnimation();
        scheduleSelf(animationRunnable, SystemClock.uptimeMillis() + 16);
        invalidateSelf();
    }

    @Override
    public void stop()
    {
        // running is cleared before unscheduling, so the next draw shows the resting look at once.
        running = false;
        unscheduleSelf(animationRunnable);
        invalidateSelf();
    }

    /**
     * A single instance, so unscheduleSelf can remove exactly what was scheduled.
     */
    private final Runnable animationRunnable = new Runnable() {
        @Override
        public void run()
        {
            advanceAnimation();
        }
    };

    @Override
    public void draw(Canvas canvas)
    {
        if (checked)
            drawChecked(canvas);
        else
            drawUnchecked(canvas);
    }

    @Override
    protected boolean onStateChange(int[] stateSet)
    {
        // checked comes from state_checked in stateSet. The colour for the state falls back to the
        // current colour.
        boolean changed = false, checked = ViewUtil.hasState(stateSet, android.R.attr.state_checked);
        int color = colors.getColorForState(stateSet, this.color);

        if (this.checked != checked) {
            this.checked = checked;
            changed = true;

            // start restarts from progress 0, even in the middle of an animation.
            if (!animationSuppressed && animationEnabled)
                start();
        }

        // This runs after the checked block, so an animation started just above already counts as
        // running. The fill then blends from the previous colour instead of jumping.
        if (this.color != color) {
            oldColor = isRunning() ? this.color : color;
            this.color = color;
            changed = true;
        } else if (!isRunning())
            oldColor = color;

        // Returning true makes setState invalidate the drawable.
        return changed;
    }

    public static class Builder {
        /**
         * Defaults used by the no-argument constructor. The styled constructor falls back to its
         * own dp values.
         */
        private int width = 64, height = 64,
                radius = 8, size = 32,
                strokeWidth = 4, duration = 400;
        private ColorStateList colors;
        private int checkColor = 0xffffffff;

        public Builder()
        {
            super();
        }

        public Builder(Context context, int style)
        {
            this(context, null, 0, style);
        }

        public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super();

            // attrs may be null, since the style-only constructor passes null.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxDrawable, defStyleAttr, defStyleRes);

            setWidth(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_width, ThemeUtil.dpToPx(context, 32)));
            setHeight(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_height, ThemeUtil.dpToPx(context, 32)));
            setSize(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_boxSize, ThemeUtil.dpToPx(context, 18)));
            setRadius(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_cornerRadius, ThemeUtil.dpToPx(context, 2)));
            setStrokeWidth(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_strokeSize, ThemeUtil.dpToPx(context, 2)));
            setColorStateList(a.getColorStateList(R.styleable.CheckBoxDrawable_cbd_strokeColor));
            setCheckColor(a.getColor(R.styleable.CheckBoxDrawable_cbd_tickColor, 0xffffffff));
            // With no attribute, the duration is the platform's medium animation time.
            setDuration(a.getInt(R.styleable.CheckBoxDrawable_cbd_animDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime)));

            // Values are already copied into the builder, so the TypedArray can be returned.
            a.recycle();

            // With no strokeColor attribute, unchecked uses colorControlNormal and checked uses
            // colorControlActivated, each falling back to opaque black.
            if (colors == null) {
                setColorStateList(new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{ThemeUtil.colorControlNormal(context, 0xff000000), ThemeUtil.colorControlActivated(context, 0xff000000)}));
            }
        }

        public Builder setWidth(int width)
        {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height)
        {
            this.height = height;
            return this;
        }

        public Builder setSize(int size)
        {
            this.size = size;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth)
        {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Replaces any state list with one colour used for every state.
         */
        public Builder setColor(int color)
        {
            this.colors = ColorStateList.valueOf(color);
            return this;
        }

        public Builder setDuration(int duration)
        {
            this.duration = duration;
            return this;
        }

        public Builder setColorStateList(ColorStateList colors)
        {
            this.colors = colors;
            return this;
        }

        public Builder setRadius(int radius)
        {
            this.radius = radius;
            return this;
        }

        public Builder setCheckColor(int checkColor)
        {
            this.checkColor = checkColor;
            return this;
        }

        public CheckBoxDrawable build()
        {
            // With no colours set, every state uses opaque black, and the builder keeps that list.
            if (colors == null)
                colors = ColorStateList.valueOf(0xff000000);

            return new CheckBoxDrawable(width, height, size, radius, strokeWidth, colors, checkColor, duration);
        }
    }
}
