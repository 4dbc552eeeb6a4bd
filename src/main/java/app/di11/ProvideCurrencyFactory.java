package app.di11;

import app.params.OptionsProvider;
import app.graph.DependencyGraph;
import qe.d_2;

public final class ProvideCurrencyFactory {
    /**
     * Stateless; the OptionsProvider is derived from the graph passed in.
     */
    public static OptionsProvider provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideOptionsProvider(graph));
    }
}
