package app.di11;

import app.graph.DependencyGraph;
import app.localization2.LocalizationSettingProvider;
import qe.d_2;

public final class ProvideSessionFactory {
    /**
     * Stateless; the LocalizationSettingProvider is derived from the graph passed in.
     */
    public static LocalizationSettingProvider provide(DependencyGraph graph) {
        return d_2.d(navigation4.provideLocalizationSettingProvider(graph));
    }
}
