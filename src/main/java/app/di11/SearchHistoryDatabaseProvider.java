package app.di11;

import android.content.Context;

import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the SearchHistoryDatabase built from the app Context, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SearchHistoryDatabaseProvider {
  public static SearchHistoryDatabase provide(Context app) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideSearchHistoryDatabase(app));
  }
}
