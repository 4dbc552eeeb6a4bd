/*
 * Wraps the SearchHistoryDatabase into a SearchHistory through
 * SearchHistoryModule.createSearchHistoryRepository, and throws a NullPointerException if the
 * result is null.
 */
package app.di11;

import dagger.internal.Preconditions;
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;
import searchhistory.SearchHistory;

public final class ProvideSearchHistoryDao {
    public static SearchHistory provide(SearchHistoryDatabase database) {
        return Preconditions.checkNotNullFromProvides(SearchHistoryModule.createSearchHistoryRepository(database));
    }
}
