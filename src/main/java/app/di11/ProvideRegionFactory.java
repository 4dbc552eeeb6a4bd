package app.di11;

import app.startup.LocaleProvider;
import app.graph.DependencyGraph;
import qe.d_2;

public final class ProvideRegionFactory {
    /**
     * Stateless; the LocaleProvider is derived from the graph passed in.
     */
    public static LocaleProvider provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideLocaleProvider(graph));
    }
}
