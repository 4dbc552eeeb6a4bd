package app.keyframe;

import app.keyframe.b_2;

/**
 * Returns a value for the given frame state.
 */
public interface ValueCallback2<T> {

  /**
   * Has the same getValue(b_2) shape that BaseAnimation declares.
   */
  T getValue(b_2<T> keyframeCache);
}
