/*
 * A predicate over a single StackTraceElement that answers whether that stack frame matches.
 */
package app.trace;

public interface StackFrameFilter {
    boolean matches(StackTraceElement element);
}
