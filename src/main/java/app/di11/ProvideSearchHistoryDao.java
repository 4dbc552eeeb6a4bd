package app.di11;

import qe.d_2;
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;
import searchhistory.SearchHistory;
import xf.a_2;

public final class ProvideSearchHistoryDao implements a_2 {
    /**
     * The SearchHistory repository is created from the database passed in.
     */
    public static SearchHistory provide(SearchHistoryDatabase database) {
        return d_2.d(mainflow2.createSearchHistoryRepository(database));
    }
}
