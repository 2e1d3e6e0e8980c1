/*
 * Draws a round progress gauge over the image view's own content: a filled inner disc, a faint
 * track ring, an arc covering progress out of maxValue, and the progress number near the center.
 * Each constructor ends in initPaint, which builds the Paint and arc bounds that onDraw reuses on
 * every frame, so it must run before the first draw. The setters only change fields and ask for a
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorbevel.tools.R;

public class CircleProgressView extends AppCompatImageView {
    /**
     * 最大值
     */
    private int maxValue =DEFAULT_MAX;

    /**
     * 进度
     */
    private int   progress = DEFAULT_PROGRESS;

    /**
     *  进度条（圆环）的宽度
     */
    private float strokeWidth = DEFAULT_STROKE_WIDTH;



    private float radius = 50;    // 圆的半径
    private Paint  paint;
    /**
     * 圆圈的背景色
     */
    private int    trackColor = TRACK_COLOR;

    /**
     * 圆圈的内部颜色
     */
    private int    innerColor = 0;

    /**
     * 进度条的颜色
     */
    private int    progressColor;

    /**
     * 开始的角度
     */
    private int  startAngle  = START_ANGLE;

    /**
     * 开始旋转多少度
     */
    private int sweepAngle = DEFAULT_SWEEP;
    //  Android 默认 的开始角度是 0， 那0 度在钟表上的时间是 3点整。 角度 270 为12点整
    private static final int START_ANGLE           = 270;

    /**
     * 默认的旋转的角度
     */
    private static final int DEFAULT_SWEEP = 180;

    /**
     * 默认的最大值
     */
    private static final int DEFAULT_MAX = 100;

    /**
     * 默认的进度
     */
    private static final int DEFAULT_PROGRESS = 46;

    /**
     * 默认的进度条圆环的宽度
     */
    private static final int DEFAULT_STROKE_WIDTH = 6;

    /** 警告的阀值 */
    private static final int WARNING_THRESHOLD = 60;
    /** 危险的阀值 */
    private static final int DANGER_THRESHOLD = 80;

    /** 进度条圆圈的颜色 进度值不同时，颜色也会不一样 */
    private static final int RED = 0xFFFF0000;
    private static final String LABEL = StringDecoder2.decode("", "");
    /**
     * Black at alpha 25 of 255, so the unfilled track shows as a faint gray ring.
     */
    private static final int TRACK_COLOR = Color.argb(25, 0, 0, 0);
    private static final int WARNING_COLOR = Color.parseColor(StringDecoder2.decode("", ""));

    private RectF    arcBounds;
    private RectF    tempBounds;
    private Path     path;
    private PaintFlagsDrawFilter drawFilter;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float offsetX = getWidth() / 2f, offsetY = getHeight() / 2f;
        final float insetStroke   = strokeWidth/2;

        // Pulled in by half the stroke so the stroke's outer edge lands on radius: with radius 50
        // and stroke 6 the arc runs along radius 47 and covers 44 to 50.
        final float insetRadius = radius - insetStroke;
        arcBounds.left  = offsetX - insetRadius; // left
        arcBounds.right = offsetX + insetRadius; // right

        arcBounds.top    = offsetY - insetRadius; // top
        arcBounds.bottom = offsetY + insetRadius; // bottom

        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // An innerColor of 0 is fully transparent, so by default this disc paints nothing visible;
        // the stroke width set above serves the ring and arc drawn next.
        canvas.drawCircle(offsetX, offsetY, radius, paint);
        // Fill & Track
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        canvas.drawCircle(offsetX, offsetY, radius - insetStroke, paint);

        // The thresholds compare the raw progress value, not a share of maxValue: progress 46
        // keeps progressColor, 75 picks WARNING_COLOR and 90 picks RED.
        int tempColor = progressColor;
        if(progress >= DANGER_THRESHOLD) {
            tempColor = RED;
        } else if(progress >= WARNING_THRESHOLD) {
            tempColor = WARNING_COLOR;
        }
        paint.setColor(tempColor);
        // Still in STROKE style with the round cap from initPaint, so this is an open curve with
        // rounded ends, sweeping clockwise from startAngle.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) 24);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth((float) 3);
        // The text keeps the arc's color; the fixed 12 and 10 pixel offsets do not scale with the
        // view or with the number of digits.
        canvas.drawText(String.valueOf(progress), offsetX - 12, offsetY + 10, paint);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces a square of the larger measured side, e.g. 120 by 80 becomes 120 by 120.
        int diameter = Math.max(getMeasuredWidth(), getMeasuredHeight());

        setMeasuredDimension(diameter, diameter);
    }

    private void initPaint() {
        // Runs last in both constructors, so this resource color replaces any progress color read
        // from attributes until setFillColor is called.
        progressColor = getResources().getColor(R.color.X2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        arcBounds = new RectF();
        path = new Path();
        tempBounds = new RectF();
    }

    public CircleProgressView(Context context) {
        super(context);

        initPaint();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);

        final TypedArray sa = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Wc, 0, 0);
        final int defSizeDp = 6;
        final int defSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defSizeDp, context.getResources().getDisplayMetrics());
        try {
            // Attributes are read by index into the styleable array, so these indexes must match
            // its declared order.
            strokeWidth   = sa.getDimensionPixelSize(7,   defSize);
            maxValue      = sa.getInt           (3,             DEFAULT_MAX);
            progress      = sa.getInteger       (4,                 DEFAULT_PROGRESS);
            startAngle    = sa.getInteger       (6,      START_ANGLE);
            // Derived, not read: progress 46 of 100 gives 46 * 360 / 100 = 165.6, which the cast
            // cuts to 165 degrees.
            sweepAngle    = (int) (progress * 360f/maxValue);

            trackColor    = sa.getColor         (0,           TRACK_COLOR);
            innerColor    = sa.getColor         (1,           Color.TRANSPARENT);
            progressColor = sa.getColor         (2,           Color.BLACK);
            radius        = sa.getDimensionPixelSize(5,                    0);
        } finally {
            sa.recycle();
        }

        initPaint();
    }

    public void setProgress(int progress) {
        // Values outside 0 to maxValue are ignored with no redraw.
        if (progress < 0 || progress > maxValue) {
            return;
        }
        if(progress != this.progress) {
            this.progress = progress;
        }

        // Recomputed even for an unchanged value; with maxValue 100, progress 25 gives 90 degrees.
        sweepAngle = (int) (this.progress * 360f/maxValue);

        postInvalidate();
    }



    public void setFillColor(int color) {
        // Only visible while progress is below 60, since higher values use the warning or red
        // color.
        progressColor = color;
        postInvalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;

        postInvalidate();
    }
}
