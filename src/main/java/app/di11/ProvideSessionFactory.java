/*
 * Returns the LocalizationSettingProvider that navigation4 provides from the DependencyGraph. The
 * auth, search and tracking factories here take that type as an input.
 */
package app.di11;

import app.graph.DependencyGraph;
import app.localization2.LocalizationSettingProvider;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory {
    public static LocalizationSettingProvider provide(DependencyGraph graph) {
        return Preconditions.checkNotNullFromProvides(navigation4.provideLocalizationSettingProvider(graph));
    }
}
