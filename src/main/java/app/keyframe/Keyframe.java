/*
 * Holds one Lottie keyframe: a start and end value, a frame range, and either one interpolator or
 * separate x and y interpolators. The start and end progress turn the frame range into fractions
 * of the composition's length. Progress and the unboxed float or int values are computed on first
 * use and cached in fields that start at sentinel values. Keyframes without a composition, such as
 * static ones and copies, span progress 0 to 1.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
  private final LottieComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;

  public final float startFrame;
  public Float endFrame;

  /**
   * Cached unboxed start value, filled by getStartFloatValue.
   */
  private float cachedStartValue = HEIGHT;
  /**
   * Cached unboxed end value, filled by getEndFloatValue.
   */
  private float cachedStartFloat = HEIGHT;

  // 784923401 marks an int cache that has not been filled yet
  private int cachedStartInt = 784923401;
  private int cachedEndInt = 784923401;

  /**
   * Progress caches, not frames; Float.MIN_VALUE, the smallest positive float, marks them
   * unfilled. Once filled, they do not follow later changes to endFrame.
   */
  private float cachedStartFrame = Float.MIN_VALUE;
  private float cachedEndFrame = Float.MIN_VALUE;

  public PointF pathStart = null;
  public PointF pathEnd = null;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
                  Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, T startValue, T endValue,
                  Interpolator xInterpolator, Interpolator yInterpolator, float startFrame,
                  Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(LottieComposition composition, T startValue, T endValue,
                     Interpolator interpolator, Interpolator xInterpolator,
                     Interpolator yInterpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Static keyframe: the same start and end value and no interpolators, so isStatic is true and,
   * without a composition, it covers progress 0 to 1.
   */
  public Keyframe(T startValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = startValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Used by copyWith; like the single-value constructor, it sets no composition and no
   * interpolators.
   */
  private Keyframe(T startFrame, T endFrame) {
    this.composition = null;
    this.startValue = startFrame;
    this.endValue = endFrame;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(float progress) {
    // Half-open range: with start 0.2 and end 0.5, progress 0.2 is contained but 0.5 is not.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public Keyframe<T> copyWith(T start, T end) {
    // The copy drops the composition and interpolators, so it spans progress 0 to 1 and is static
    // whatever this keyframe was.
    return new Keyframe<T>(start, end);
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (cachedEndFrame == Float.MIN_VALUE) {
      if (endFrame == null) {
        // A missing end frame makes the keyframe run to the end of the progress range.
        cachedEndFrame = 1f;
      } else {
        // Example: with composition.getStartFrame() 0 and composition.getDurationFrames() 100, startFrame 20 and endFrame 50
        // give start 0.2, duration 0.3 and end 0.5.
        float progressEnd = getStartProgress();
        float progressDuration = (endFrame - startFrame) / composition.getDurationFrames();
        cachedEndFrame = progressEnd + progressDuration;
      }
    }
    return cachedEndFrame;
  }

  public float getEndFloatValue() {
    if (cachedStartFloat == HEIGHT) {
      // endValue must be a non-null Float, or the cast or unboxing throws; a value equal to the
      // sentinel is simply read again on each call.
      cachedStartFloat = (Float) endValue;
    }
    return cachedStartFloat;
  }

  public int getEndIntValue() {
    if (cachedEndInt == 784923401) {
      cachedEndInt = (Integer) endValue;
    }
    return cachedEndInt;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (cachedStartFrame == Float.MIN_VALUE) {
      // Example: composition start frame 10 and duration 100 with startFrame 30 give (30 - 10) /
      // 100 = 0.2.
      cachedStartFrame = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return cachedStartFrame;
  }

  public float getStartFloatValue() {
    if (cachedStartValue == HEIGHT) {
      cachedStartValue = (Float) startValue;
    }
    return cachedStartValue;
  }

  public int getStartIntValue() {
    if (cachedStartInt == 784923401) {
      cachedStartInt = (Integer) startValue;
    }
    return cachedStartInt;
  }

  public boolean isStatic() {
    // True only when none of the three interpolators is set.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }


  // Marks a float cache that has not been filled yet.
  private static final float HEIGHT = -3987645.8f;
}
