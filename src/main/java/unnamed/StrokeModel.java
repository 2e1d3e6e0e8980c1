/*
 * Immutable set of stroke settings for one shape (color, alpha, opacity, width, trim, cap and join
 * styles, miter limit, dash data and a hidden flag); createContent turns it into drawing content
 * for a layer.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public class StrokeModel implements ContentSource {

    private final String name;
    private final StrokeType type;
    private final ColorProperty color;
    private final AlphaProperty alpha;
    private final MeasureProperty opacity;
    private final MeasureProperty width;
    private final FloatProperty trim;
    private final StrokeStyle.CapStyle lineCap;
    private final StrokeStyle.JoinStyle lineJoin;
    private final float miterLimit;
    private final List<FloatProperty> dashPatterns;
    @Nullable
    private final FloatProperty dashOffset;
    /**
     * Stored as given; nothing here skips content creation when it is set.
     */
    private final boolean hidden;

    /**
     * Stores every argument as given with no checks, so the dash list stays shared with the
     * caller.
     */
    public StrokeModel(String name, StrokeType type, ColorProperty color, AlphaProperty alpha, MeasureProperty opacity, MeasureProperty width, FloatProperty trim, StrokeStyle.CapStyle lineCap, StrokeStyle.JoinStyle lineJoin, float miterLimit, List<FloatProperty> dashPatterns, @Nullable FloatProperty dashOffset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.color = color;
        this.alpha = alpha;
        this.opacity = opacity;
        this.width = width;
        this.trim = trim;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashPatterns = dashPatterns;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder.
     */
    public List<FloatProperty> getDashPatterns() {
        return dashPatterns;
    }

    public String getName() {
        return name;
    }

    public StrokeType getType() {
        return type;
    }

    @Override
    public DrawingContent createContent(com.airbnb.lottie.LottieDrawable lottieDrawable, RenderLayer layer) {
        return new StrokeModelContent(lottieDrawable, layer, this);
    }

    public StrokeStyle.JoinStyle getLineJoin() {
        return lineJoin;
    }

    public StrokeStyle.CapStyle getLineCap() {
        return lineCap;
    }

    public MeasureProperty getWidth() {
        return width;
    }

    public AlphaProperty getAlpha() {
        return alpha;
    }

    /**
     * May be null; callers must check before reading an offset.
     */
    @Nullable
    public FloatProperty getDashOffset() {
        return dashOffset;
    }

    public ColorProperty getColor() {
        return color;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public MeasureProperty getOpacity() {
        return opacity;
    }

    public FloatProperty getTrim() {
        return trim;
    }

    public boolean isHidden() {
        return hidden;
    }
}
