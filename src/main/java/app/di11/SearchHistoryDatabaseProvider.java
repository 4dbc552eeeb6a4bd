package app.di11;

import android.content.Context;

import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;

/**
 * Supplies the SearchHistoryDatabase built from the app Context, via qe.d_2.d.
 */
public final class SearchHistoryDatabaseProvider {
  public static SearchHistoryDatabase provide(Context app) {
    return qe.d_2.d(ServiceModule.provideSearchHistoryDatabase(app));
  }
}
