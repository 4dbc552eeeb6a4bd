package app.keyframe;

import app.keyframe.b_2;

/**
 * Returns a fixed value unless getValue is overridden. getValueInternal passes the frame data to
 * the one keyframeCache, which is reused on every call, and hands the result to getValue.
 */
public class BaseAnimation<T> {

  private final b_2<T> keyframeCache = new b_2<T>();
  protected T value = null;
  private t9.a_2<?, ?> valueCallback;

  public BaseAnimation() {
  }

  public BaseAnimation(T value) {
    this.value = value;
  }

  public T getValue(b_2<T> cache) {
    return value;
  }

  public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float scrubStartFrame, float scrubEndFrame) {
    return getValue(keyframeCache.h(
        startFrame, endFrame, startValue, endValue, linearKeyframeProgress, scrubStartFrame, scrubEndFrame));
  }


  public final void setValueCallback(t9.a_2<?, ?> valueCallback) {
    this.valueCallback = valueCallback;
  }
}
