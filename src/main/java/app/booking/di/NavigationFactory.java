/*
 * Produces the DateFormatter from ConfigProviderModule.ConfigProviderFactory for a filter-state
 * provider, and rejects a null result with NullPointerException.
 */
package app.booking.di;

import app.search.filters.DateFormatter;
import app.search.filters.FilterStateProvider;
import dagger.internal.Preconditions;

public final class NavigationFactory {
    public static DateFormatter create(FilterStateProvider filterStateProvider) {
        return Preconditions.checkNotNullFromProvides(ConfigProviderModule.ConfigProviderFactory.create(filterStateProvider));
    }
}
