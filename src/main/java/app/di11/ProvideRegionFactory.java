/*
 * Returns the LocaleProvider that navigation4 provides from the DependencyGraph, and rejects a
 * null result with a NullPointerException.
 */
package app.di11;

import app.startup.LocaleProvider;
import app.graph.DependencyGraph;
import dagger.internal.Preconditions;

public final class ProvideRegionFactory {
    public static LocaleProvider provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideLocaleProvider(graph));
    }
}
