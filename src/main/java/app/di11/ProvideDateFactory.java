/*
 * Returns the CurrencyVisiblePredicate that navigation4 provides from the DependencyGraph, and
 * throws a NullPointerException if it is null.
 */
package app.di11;

import app.graph.DependencyGraph;
import dagger.internal.Preconditions;
import app.currency.CurrencyVisiblePredicate;

public final class ProvideDateFactory {
    public static CurrencyVisiblePredicate provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideCurrencyVisiblePredicate(graph));
    }
}
