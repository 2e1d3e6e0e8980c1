/*
 * Mutable holder for one animation segment: start and end values, the frame range they span, and
 * three progress numbers. setValues fills every field at once and returns the same instance, so
 * one keyframe can be refilled and reused; the getters only read these fields.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public class Keyframe<T> {
   private T startValue;
   private T endValue;
   private float startProgress;
   private float endProgress;
   private float progress;
   private float startFrame;
   private float endFrame;

   /**
    * Restricted to library code; no argument is validated.
    */
   @RestrictTo({RestrictTo.Scope.LIBRARY})
   public Keyframe<T> setValues(float startFrame, float endFrame, T startValue, T endValue, float startProgress, float endProgress, float progress) {
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startProgress = startProgress;
      this.endProgress = endProgress;
      this.progress = progress;
      return this;
   }

   public float getStartFrame() {
      return this.startFrame;
   }

   public float getEndFrame() {
      return this.endFrame;
   }

   public T getStartValue() {
      return this.startValue;
   }

   public T getEndValue() {
      return this.endValue;
   }

   public float getStartProgress() {
      return this.startProgress;
   }

   public float getEndProgress() {
      return this.endProgress;
   }

   public float getProgress() {
      return this.progress;
   }
}
