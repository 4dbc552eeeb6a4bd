/*
 * Mutable pair of floats, 1 and 1 by default, which set overwrites in place.
 */
package app.keyframe;

public class FloatPair {
  private float first;
  private float second;

  public FloatPair() {
    this(1f, 1f);
  }

  public FloatPair(float first, float second) {
    this.first = first;
    this.second = second;
  }

  public boolean equalsValues(float first, float second) {
    // Exact == comparison: NaN never matches, and 0f matches -0f.
    return this.first == first && this.second == second;
  }

  public float getFirst() {
    return first;
  }

  public float getSecond() {
    return second;
  }

  public void set(float first, float second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public String toString() {
    // Prints first and second joined by x, for example 2.0x3.5.
    return getFirst() + "x" + getSecond();
  }
}
