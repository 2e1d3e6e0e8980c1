/*
 * GridLayout that can be shown through a circular reveal animation. The reveal getters, setters
 * and cache methods forward to one CircularRevealHelper, and draw and isOpaque are routed through
 * it as well. actualDraw and actualIsOpaque expose GridLayout's own implementations, so the helper
 * can reach them without looping back into the overrides.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.GridLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class CircularRevealGridLayout extends GridLayout implements CircularRevealWidget {

	/**
	 * Holds the reveal info, scrim color, overlay drawable and reveal cache for this view.
	 */
	private final CircularRevealHelper revealHelper = new CircularRevealHelper(this);

	public CircularRevealGridLayout(Context context) {
		this(context, null);
	}

	public CircularRevealGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		// Field initializers run after the GridLayout constructor, so a draw or isOpaque call made
		// during super construction would see a null helper; this check then falls back to normal
		// drawing.
		if (this.revealHelper != null) {
			this.revealHelper.draw(canvas);
		} else {
			super.draw(canvas);
		}
	}

	@Override
	public void destroyCircularRevealCache() {
		this.revealHelper.destroyCircularRevealCache();
	}

	@Override
	public void buildCircularRevealCache() {
		this.revealHelper.buildCircularRevealCache();
	}

	@Override
	public boolean actualIsOpaque() {
		// Gives the helper GridLayout's real opacity without re-entering the overridden isOpaque.
		return super.isOpaque();
	}

	@Override
	public boolean isOpaque() {
		if (this.revealHelper != null) {
			return this.revealHelper.isOpaque();
		} else {
			return super.isOpaque();
		}
	}

	@Override
	public void actualDraw(Canvas canvas) {
		// Gives the helper GridLayout's real drawing without re-entering the overridden draw.
		super.draw(canvas);
	}

	@Nullable
	@Override
	public Drawable getCircularRevealOverlayDrawable() {
		return this.revealHelper.getCircularRevealOverlayDrawable();
	}

	@Override
	public int getCircularRevealScrimColor() {
		return this.revealHelper.getCircularRevealScrimColor();
	}

	@Nullable
	@Override
	public CircularRevealWidget.RevealInfo getRevealInfo() {
		return this.revealHelper.getRevealInfo();
	}

	@Override
	public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
		this.revealHelper.setCircularRevealOverlayDrawable(drawable);
	}

	@Override
	public void setCircularRevealScrimColor(@ColorInt int color) {
		this.revealHelper.setCircularRevealScrimColor(color);
	}

	@Override
	public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
		this.revealHelper.setRevealInfo(revealInfo);
	}
}
