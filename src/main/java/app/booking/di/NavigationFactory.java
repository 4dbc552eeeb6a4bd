package app.booking.di;

import app.search.filters.DateFormatter;
import app.search.filters.FilterStateProvider;

public final class NavigationFactory {
    /**
     * Static entry point; the formatter comes from ConfigProviderModule.INSTANCE.
     */
    public static DateFormatter create(FilterStateProvider filterStateProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigProviderModule.ConfigProviderFactory.create(filterStateProvider));
    }
}
