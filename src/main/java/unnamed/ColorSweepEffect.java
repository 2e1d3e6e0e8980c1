package unnamed;

import android.animation.TimeInterpolator;

// A colour sweep: from one colour to another, starting at a fraction, over a duration.
public class ColorSweepEffect {
    final int fromColor;
    final int toColor;
    final float startFraction;
    final int durationMs;
    final TimeInterpolator interpolator;

    public ColorSweepEffect(int fromColor, int toColor, float startFraction, int durationMs, TimeInterpolator interpolator) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.startFraction = startFraction;
        this.durationMs = durationMs;
        this.interpolator = interpolator;
    }
}
