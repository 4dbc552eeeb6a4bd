/*
 * Returns the ItemProvider that navigation4 provides from the DependencyGraph, and rejects a null
 * result with a NullPointerException.
 */
package app.di11;

import app.params.ItemProvider;
import app.graph.DependencyGraph;
import dagger.internal.Preconditions;

public final class ProvideUserFactory {
    public static ItemProvider provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideItemProvider(graph));
    }
}
