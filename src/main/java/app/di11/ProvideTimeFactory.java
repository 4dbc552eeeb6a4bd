package app.di11;

import app.graph.DependencyGraph;
import qe.d_2;
import app.countries.IsCountryAvailableUseCase;
import xf.a_2;

public final class ProvideTimeFactory implements a_2 {
    /**
     * The IsCountryAvailableUseCase is obtained from navigation4 for the given graph.
     */
    public static IsCountryAvailableUseCase provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideIsCountryAvailableUseCase(graph));
    }
}
