package app.di11;

import app.graph.DependencyGraph;
import qe.d_2;
import app.currency.CurrencyEnabledPredicate;

public final class ProvideCacheRepositoryFactory {
    /**
     * The CurrencyEnabledPredicate is obtained from navigation4 for the given graph.
     */
    public static CurrencyEnabledPredicate provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideCurrencyEnabledPredicate(graph));
    }
}
