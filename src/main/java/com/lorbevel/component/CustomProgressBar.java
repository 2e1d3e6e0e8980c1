package com.lorbevel.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A progress ring (percent 0..100) with a text in its centre and a smaller text below it. */
public class CustomProgressBar extends View {
    private final Paint mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private float mProgress;
    private float mShownProgress;
    private int mStartAngle = -90;
    private boolean mClockWise = true;
    private String mCenterText;
    private String mCenterBottomText;
    private ValueAnimator mAnimator;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = dp(8);
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(stroke);
        mRoundPaint.setColor(Color.LTGRAY);
        mFillPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStrokeWidth(stroke);
        mFillPaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPaint.setColor(Color.BLUE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(18));
        mTextPaint.setColor(Color.BLACK);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mBottomTextPaint.setTextSize(dp(12));
        mBottomTextPaint.setColor(Color.GRAY);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setProgress(float percent) {
        mProgress = Math.max(0, Math.min(100, percent));
        mShownProgress = mProgress;
        invalidate();
    }

    public void setStartAngle(int angle) {
        mStartAngle = angle;
        invalidate();
    }

    public void setProgressStart(int angle) {
        setStartAngle(angle);
    }

    public void setClockWise(boolean clockWise) {
        mClockWise = clockWise;
        invalidate();
    }

    public void setRoundColor(int color) {
        mRoundPaint.setColor(color);
        invalidate();
    }

    public void setRoundFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    public void setCenterBottomText(String text) {
        mCenterBottomText = text;
        invalidate();
    }

    /** Fills the ring from 0 up to the current progress. */
    public void startProgressAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, mProgress);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(animation -> {
            mShownProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRoundPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mRoundPaint);
        float sweep = mShownProgress * 3.6f;
        canvas.drawArc(mOval, mStartAngle, mClockWise ? sweep : -sweep, false, mFillPaint);
        float cx = mOval.centerX();
        float cy = mOval.centerY();
        if (mCenterText != null) {
            canvas.drawText(mCenterText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
        if (mCenterBottomText != null) {
            canvas.drawText(mCenterBottomText, cx, cy + mTextPaint.getTextSize() + mBottomTextPaint.getTextSize() / 2, mBottomTextPaint);
        }
    }
}
