package app.di11;

import app.graph.DependencyGraph;
import qe.d_2;
import app.countries.IsCountryAvailableUseCase;

public final class ProvideTimeFactory {
    /**
     * The IsCountryAvailableUseCase is obtained from navigation4 for the given graph.
     */
    public static IsCountryAvailableUseCase provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideIsCountryAvailableUseCase(graph));
    }
}
