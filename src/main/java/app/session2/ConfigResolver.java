/*
 * Obtains the SearchSubscriptionPresenter from SearchModule.provideSearch and fails with a
 * NullPointerException if that returns null.
 */
package app.session2;

import app.brararia.SearchSubscriptionPresenter;
import app.search5.DataProvider;
import dagger.internal.Preconditions;

public final class ConfigResolver {
    public static SearchSubscriptionPresenter resolveConfig(DataProvider dataProvider) {
        return Preconditions.checkNotNullFromProvides(SearchModule.provideSearch(dataProvider));
    }
}
