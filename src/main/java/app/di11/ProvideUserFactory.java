package app.di11;

import app.params.ItemProvider;
import app.graph.DependencyGraph;
import qe.d_2;

public final class ProvideUserFactory {
    /**
     * Stateless; the ItemProvider is derived from the graph passed in.
     */
    public static ItemProvider provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideItemProvider(graph));
    }
}
