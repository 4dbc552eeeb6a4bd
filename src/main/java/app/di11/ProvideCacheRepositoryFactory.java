package app.di11;

import app.graph.DependencyGraph;
import qe.d_2;
import app.currency.CurrencyEnabledPredicate;
import xf.a_2;

public final class ProvideCacheRepositoryFactory implements a_2 {
    /**
     * The CurrencyEnabledPredicate is obtained from navigation4 for the given graph.
     */
    public static CurrencyEnabledPredicate provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideCurrencyEnabledPredicate(graph));
    }
}
