package app.filters2;

import app.trace.StackFrameFilter;

/**
 * Single-method interface mapping one StackFrameFilter to another; usable as a lambda.
 */
public interface Transformer {
  StackFrameFilter transform(StackFrameFilter filter);
}
