package app.di11;

import app.graph.DependencyGraph;
import qe.d_2;
import app.currency.CurrencyVisiblePredicate;

public final class ProvideDateFactory {
    /**
     * The CurrencyVisiblePredicate is obtained from navigation4 for the given graph.
     */
    public static CurrencyVisiblePredicate provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideCurrencyVisiblePredicate(graph));
    }
}
