/*
 * Supplies a matcher that rejects every result, kept as one shared instance and handed out by a
 * single factory whatever seat or flag is passed in.
 */
package app.filter3;

import seat.Seat;

public class AlwaysFalse<R> implements Matcher<R> {
    static final AlwaysFalse<?> INSTANCE = new AlwaysFalse<>();

    private static final MatcherFactory<?> FACTORY = new AlwaysFalseFactory<>();

    @Override
    public boolean test(R result, MatchContext mc) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <R> MatcherFactory<R> getFactory() {
        return (MatcherFactory<R>) FACTORY;
    }

    public static class AlwaysFalseFactory<R> implements MatcherFactory<R> {
        @Override
        public Matcher<R> create(Seat s, boolean r) {
            // The cast works for any R because test never reads its arguments.
            return (Matcher<R>) INSTANCE;
        }
    }
}
