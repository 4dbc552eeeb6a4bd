/*
 * Returns the IsCountryAvailableUseCase that navigation4 provides from the DependencyGraph, and
 * rejects a null result with a NullPointerException.
 */
package app.di11;

import app.graph.DependencyGraph;
import dagger.internal.Preconditions;
import app.countries.IsCountryAvailableUseCase;

public final class ProvideTimeFactory {
    public static IsCountryAvailableUseCase provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideIsCountryAvailableUseCase(graph));
    }
}
