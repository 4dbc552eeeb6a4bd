/*
 * Declares a test of a result against an empty marker context type.
 */
package app.filter3;

public interface Matcher<R> {
    boolean test(R r, MatchContext mc);

    interface MatchContext { }
}
