package app.di11;

import app.params.ItemProvider;
import app.graph.DependencyGraph;
import qe.d_2;
import xf.a_2;

public final class ProvideUserFactory implements a_2 {
    /**
     * Stateless; the ItemProvider is derived from the graph passed in.
     */
    public static ItemProvider provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideItemProvider(graph));
    }
}
