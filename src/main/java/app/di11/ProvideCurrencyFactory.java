/*
 * Returns the OptionsProvider that navigation4 provides from the DependencyGraph, and rejects a
 * null result with a NullPointerException.
 */
package app.di11;

import app.params.OptionsProvider;
import app.graph.DependencyGraph;
import dagger.internal.Preconditions;

public final class ProvideCurrencyFactory {
    public static OptionsProvider provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideOptionsProvider(graph));
    }
}
