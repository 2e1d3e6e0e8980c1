/*
 * Shared interpolator instances and linear interpolation helpers for animations. The interpolators
 * are created once and reused.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class InterpolatorUtils {
  public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
  public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
  public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
  public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
  public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

  // A fraction of 0 gives startValue and 1 gives endValue. The fraction is not clamped, so values
  // outside 0 to 1 extrapolate. For example, lerp(10f, 20f, 0.25f) = 12.5.
  public static float lerp(float startValue, float endValue, float fraction) {
    return startValue + fraction * (endValue - startValue);
  }

  public static int lerp(int startValue, int endValue, float fraction) {
    // The offset is rounded before it is added. For example, lerp(0, 10, 0.25f) = 0 + round(2.5) =
    // 3.
    return startValue + Math.round(fraction * (endValue - startValue));
  }
}
