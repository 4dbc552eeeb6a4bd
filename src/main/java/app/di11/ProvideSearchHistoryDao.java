package app.di11;

import qe.d_2;
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;
import searchhistory.SearchHistory;

public final class ProvideSearchHistoryDao {
    /**
     * The SearchHistory repository is created from the database passed in.
     */
    public static SearchHistory provide(SearchHistoryDatabase database) {
        return d_2.d(SearchHistoryModule.createSearchHistoryRepository(database));
    }
}
