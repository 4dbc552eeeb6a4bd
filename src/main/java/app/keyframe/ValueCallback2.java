package app.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Returns a value for the given frame state.
 */
public interface ValueCallback2<T> {

  /**
   * Has the same getValue(LottieFrameInfo) shape that BaseAnimation declares.
   */
  T getValue(LottieFrameInfo<T> keyframeCache);
}
