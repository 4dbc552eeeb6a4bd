package app.session2;

import app.brararia.SearchSubscriptionPresenter;
import app.search5.DataProvider;

public final class ConfigResolver {
    /**
     * Builds the presenter through SearchModule on every call and keeps nothing.
     */
    public static SearchSubscriptionPresenter resolveConfig(DataProvider dataProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SearchModule.provideSearch(dataProvider));
    }
}
