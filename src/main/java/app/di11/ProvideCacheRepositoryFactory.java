/*
 * Returns the CurrencyEnabledPredicate that navigation4 provides from the DependencyGraph, and
 * throws a NullPointerException if it comes back null.
 */
package app.di11;

import app.graph.DependencyGraph;
import dagger.internal.Preconditions;
import app.currency.CurrencyEnabledPredicate;

public final class ProvideCacheRepositoryFactory {
    public static CurrencyEnabledPredicate provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideCurrencyEnabledPredicate(graph));
    }
}
