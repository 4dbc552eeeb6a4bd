/*
 * Supplies a value for a Lottie keyframe animation: getValueInternal packs the frame data into one
 * reused LottieFrameInfo and passes it to getValue. By default getValue ignores the frame data and
 * returns the stored value; subclasses override it to compute a value from that data.
 */
package app.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class BaseAnimation<T> {

  private final LottieFrameInfo<T> keyframeCache = new LottieFrameInfo<T>();
  /**
   * Stays null when built with the no-argument constructor, so the default getValue then returns
   * null.
   */
  protected T value = null;
  private BaseKeyframeAnimation<?, ?> valueCallback;

  public BaseAnimation() {
  }

  public BaseAnimation(T value) {
    this.value = value;
  }

  public T getValue(LottieFrameInfo<T> cache) {
    return value;
  }

  public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float scrubStartFrame, float scrubEndFrame) {
    return getValue(keyframeCache.set(
        startFrame, endFrame, startValue, endValue, linearKeyframeProgress, scrubStartFrame, scrubEndFrame));
  }


  public final void setValueCallback(BaseKeyframeAnimation<?, ?> valueCallback) {
    this.valueCallback = valueCallback;
  }
}
