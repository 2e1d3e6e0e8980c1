package unnamed;

import com.rey.material.app.ThemeManager;
import com.rey.material.drawable.RippleDrawable;
import com.rey.material.util.ViewUtil;
import com.rey.material.widget.RippleManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The base container for frames, applies ripple.
 */
public class RippleFrameLayout extends FrameLayout implements ThemeManager.OnThemeChangedListener {

    private RippleManager rippleManager;

    /** Ripple style to use. */
    protected int rippleStyle;

    /** Current color of ripple */
    protected int currentColor = Integer.MIN_VALUE;

    /**
     * Creates a new ripple frame layout instance.
     */
    public RippleFrameLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    /**
     * Called when the current theme was changed.
     * Reapplies the ripple color if it differs from the current one.
     */
    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent event) {
        final int color = ThemeManager.getInstance().getCurrentStyle(rippleStyle);
        if (currentColor != color) {
            currentColor = color;
            applyColor(color);
        }
    }

    /**
     * Updates the ripple color of this view.
     *
     * @param color The new color of the ripple.
     */
    public void applyColor(int color) {
        ViewUtil.applyStyle(this, color);
        setupRipple(getContext(), null, 0, color);
    }

    /**
     * Base initialization of all parameters.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setupRipple(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            rippleStyle = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Gets the {@link RippleManager} instance, which manages all ripple
     * behaviors of this view.
     */
    protected RippleManager getRippleManager() {
        if (rippleManager == null) {
            synchronized (RippleManager.class) {
                if (rippleManager == null) {
                    rippleManager = new RippleManager();
                }
            }
        }
        return rippleManager;
    }

    /**
     * Creates a new ripple frame layout instance.
     */
    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    /**
     * Creates a new ripple frame layout instance.
     */
    public RippleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Loads the ripple attribute values from the specified attributes
     * and applies them to this view.
     */
    protected void setupRipple(Context context,
                               AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getRippleManager().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rippleStyle != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RippleManager.cancelRipple(this);
        if (rippleStyle != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean b = super.onTouchEvent(event);
        return getRippleManager().onTouchEvent(this, event) || b;
    }

    /*
     * Keeps the ripple drawable as the background and hands the new
     * drawable to it instead of replacing it.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        Drawable current = getBackground();
        if (current instanceof RippleDrawable && !(d instanceof RippleDrawable)) {
            ((RippleDrawable) current).setBackgroundDrawable(d);
        } else {
            super.setBackgroundDrawable(d);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        RippleManager manager = getRippleManager();
        if (listener == manager) {
            super.setOnClickListener(listener);
        } else {
            manager.setOnClickListener(listener);
            setOnClickListener(manager);
        }
    }

}
