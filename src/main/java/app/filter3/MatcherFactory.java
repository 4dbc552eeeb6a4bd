/*
 * Declares the creation of a matcher from a seat and a boolean flag.
 */
package app.filter3;

import seat.Seat;

public interface MatcherFactory<R> {
    Matcher<R> create(Seat s, boolean r);
}
