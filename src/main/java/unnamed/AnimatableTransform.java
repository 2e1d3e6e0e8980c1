/*
 * Turns a layer's keyframed transform data into live animations and composes their current values
 * into an android.graphics.Matrix. The constructor builds one animation per transform property
 * found in the data. setProgress moves all of them to the same progress, and getMatrix or
 * getMatrixForRepeater then reads their current values into one reused Matrix.
 * addAnimationsToLayer and addListener hook the same animations into a layer and an update
 * listener, and applyValueCallback lets a caller override a property's value. The three opacity
 * animations are only stored and exposed through getters; neither matrix method reads them.
 */
package unnamed;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

public class AnimatableTransform {
  @NonNull private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
  @NonNull private BaseKeyframeAnimation<?, PointF> position;
  @NonNull private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
  @NonNull private BaseKeyframeAnimation<Float, Float> rotation;
  /**
   * Null when the data has no skew; getMatrix then applies no shear at all and never reads
   * skewAngle.
   */
  @Nullable private FloatKeyframeAnimation skew;
  /**
   * Direction of the shear in degrees, read only while skew exists; when null, getMatrix uses the
   * same values a 0 degree angle gives.
   */
  @Nullable private FloatKeyframeAnimation skewAngle;
  @NonNull private BaseKeyframeAnimation<Integer, Integer> opacity;
  @Nullable private BaseKeyframeAnimation<?, Float> startOpacity;
  @Nullable private BaseKeyframeAnimation<?, Float> endOpacity;

  /**
   * Shared result of both matrix methods, reset at the start of each call, so a Matrix returned
   * earlier is overwritten by the next call.
   */
  private final Matrix matrix = new Matrix();
  /**
   * Scratch matrices for the rotate, shear and rotate-back steps of the skew; they exist only when
   * skew was present at construction.
   */
  private final Matrix skewMatrix1, skewMatrix2, skewMatrix3;
  /**
   * Scratch buffer of 9 values in the index layout of the Matrix.M* constants, reused for all
   * three skew matrices.
   */
  @Nullable private final float[] skewValues;

  public AnimatableTransform(com.airbnb.lottie.model.animatable.AnimatableTransform data) {
    // A property absent from the data leaves its field null, and most methods below skip null
    // fields.
    anchorPoint = data.getAnchorPoint() == null ? null : data.getAnchorPoint().createAnimation();
    position = data.getPosition() == null ? null : data.getPosition().createAnimation();
    scale = data.getScale() == null ? null : data.getScale().createAnimation();
    rotation = data.getRotation() == null ? null : data.getRotation().createAnimation();
    skew = data.getSkew() == null ? null : (FloatKeyframeAnimation) data.getSkew().createAnimation();
    // The skew helpers are final, so whether they exist is fixed here by whether the data had a
    // skew.
    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      skewValues = null;
    }
    skewAngle =
        data.getSkewAngle() == null ? null : (FloatKeyframeAnimation) data.getSkewAngle().createAnimation();
    if (data.getOpacity() != null) {
      opacity = data.getOpacity().createAnimation();
    }
    if (data.getStartOpacity() != null) {
      startOpacity = data.getStartOpacity().createAnimation();
    } else {
      startOpacity = null;
    }
    if (data.getEndOpacity() != null) {
      endOpacity = data.getEndOpacity().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Drives every existing animation to the same progress so that later getMatrix and getter reads
   * agree with each other.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }

  public Matrix getMatrix() {
    // Every pre* call below multiplies onto what is already there, so the reset keeps values from
    // a previous frame from piling up.
    matrix.reset();

    // The pre* calls give the matrix T(position)·R·Skew·S·T(-anchor), so a point is first shifted
    // by the negated anchor, then scaled, sheared, rotated and finally moved by position. Identity
    // steps such as a (0,0) position are skipped, which leaves the result unchanged.
    if (position != null) {
      PointF position = this.position.getValue();
      if (position.x != 0f || position.y != 0f) {
        matrix.preTranslate(position.x, position.y);
      }
    }
    if (rotation != null) {
      float rotationFloat;
      // An overridden rotation goes through getValue; any other rotation is cast to
      // FloatKeyframeAnimation, and a rotation animation of another type would throw
      // ClassCastException here.
      if (rotation instanceof ValueCallbackKeyframeAnimation) {
        rotationFloat = rotation.getValue();
      } else {
        rotationFloat = ((FloatKeyframeAnimation) rotation).getFloatValue();
      }
      if (rotationFloat != 0f) {
        matrix.preRotate(rotationFloat);
      }
    }
    if (skew != null) {
      // With a skew angle of 0 or none, angle is cos(90°), about 0, and angle2 is sin(90°) = 1, so
      // skewMatrix1 becomes a quarter-turn and skewMatrix3 its inverse.
      float angle = skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
      float angle2 = skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
      // skewMatrix2 shears y by tan times x; a 45 degree skew gives tan 1, so y' = x + y in the
      // rotated frame.
      float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      // Rotate by the skew angle, shear, then rotate back.
      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = angle;
      skewValues[Matrix.MSKEW_X] = angle2;
      skewValues[Matrix.MSKEW_Y] = -angle2;
      skewValues[Matrix.MSCALE_Y] = angle;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrix1.setValues(skewValues);

      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = 1;
      skewValues[Matrix.MSKEW_Y] = tan;
      skewValues[Matrix.MSCALE_Y] = 1;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrix2.setValues(skewValues);

      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = angle;
      skewValues[Matrix.MSKEW_X] = -angle2;
      skewValues[Matrix.MSKEW_Y] = angle2;
      skewValues[Matrix.MSCALE_Y] = angle;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrix3.setValues(skewValues);

      // After these two calls skewMatrix3 holds M3·M2·M1, so a point goes through skewMatrix1,
      // then the shear, then skewMatrix3, which undoes the first rotation because it is that
      // rotation's transpose.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);

      matrix.preConcat(skewMatrix3);
    }
    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }
    if (anchorPoint != null) {
      PointF anchorPoint = this.anchorPoint.getValue();
      if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }
    return matrix;
  }

  public void addAnimationsToLayer(BaseLayer layer) {
    // Passes each animation field, null ones included, so the layer gets the same animation
    // objects that setProgress drives.
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  public Matrix getMatrixForRepeater(float amount) {
    // Builds the matrix for one repeated copy, where amount is that copy's multiple of this
    // transform; skew and the anchor translation are not applied here.
    @Nullable PointF position = this.position == null ? null : this.position.getValue();
    @Nullable
    ScaleXY scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scale != null) {
      // Scale compounds instead of adding: a scale of 2 with amount 3 gives 2^3 = 8.
      double amountSquared = Math.pow(scale.getScaleX(), amount);
      double amountSquared2 = Math.pow(scale.getScaleY(), amount);
      matrix.preScale((float) amountSquared, (float) amountSquared2);
    }
    if (rotation != null) {
      float rotationFloat = rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      // Rotation grows linearly with amount and pivots on the anchor point, or on the origin when
      // there is no anchor animation.
      matrix.preRotate(rotationFloat * amount,
          anchorPoint == null ? 0f : anchorPoint.x,
          anchorPoint == null ? 0f : anchorPoint.y);
    }
    return matrix;
  }

  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    // Only animations that exist at call time get the listener; any that applyValueCallback
    // creates later are not registered here.
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * @return True if the property was a transform property and it was set, false otherwise.
   */
  public <T> boolean applyValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Properties are matched by reference against the LottieProperty constants, and the first
    // matching branch wins. For anchor point, position, scale, rotation and opacity, a missing
    // animation is replaced by a ValueCallbackKeyframeAnimation seeded with a default value
    // (origin point, default ScaleXY, 0 rotation, opacity 100). The casts on callback are
    // unchecked, so its value type has to match the property.
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        position.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
      } else {
        scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
      } else {
        rotation.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        opacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
      if (skew == null) {
        skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skew.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
      if (skewAngle == null) {
        skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
    } else {
      return false;
    }
    return true;
  }

  private void resetSkewValues() {
    // Clears all nine slots so that each skew matrix holds only the entries set after the call. It
    // needs skewValues, which exists only when skew was present at construction.
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0;
    }
  }

  @Nullable
  public BaseKeyframeAnimation<?, Integer> getOpacity() {
    // Returns the live animation, or null when the data had no opacity and no callback has been
    // applied.
    return opacity;
  }
  @Nullable
  public BaseKeyframeAnimation<?, Float> getEndOpacity() {
    return endOpacity;
  }
  @Nullable
  public BaseKeyframeAnimation<?, Float> getStartOpacity() {
    return startOpacity;
  }
}
