package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * This can be used to swap out the value of various {@link BaseKeyframeAnimation}
 * objects.
 */
public class ValueCallback<T> {
    @Nullable
    protected T value;
    @Nullable
    private BaseKeyframeAnimation<?, ?> animation;
    private final Keyframe<T> evaluator = new Keyframe<>();

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    /**
     * Value callbacks should return the value that should be used.
     */
    @Nullable
    public T getValue(
            Keyframe<T> frameInfo) {
        return value;
    }

    /**
     * Do not call this outside of the library. This is public so that any {@link BaseKeyframeAnimation} can
     * access it.
     *
     * Get the value to use for the keyframe at the specified frame progress.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T computeValue(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        return getValue(
                evaluator.setValues(
                        startFrame,
                        endFrame,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        interpolatedKeyframeProgress,
                        overallProgress
                )
        );
    }

    /**
     * Set the value returned by {@link #getValue(FrameInfo)} unless it is overridden.
     */
    public final void setValue(@Nullable T value) {
        this.value = value;
        if (animation != null) {
            animation.notifyListeners();
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
