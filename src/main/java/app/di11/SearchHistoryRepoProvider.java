/*
 * Builds the SearchHistoryRepository by handing the SuggestRepository, the SearchHistoryDatabase
 * and the localization setting provider to ServiceModule.createSearchSuggestRepository.
 * SearchHistoryDatabaseProvider supplies that database type from a Context, and a null result
 * raises NullPointerException.
 */
package app.di11;

import app.localization2.LocalizationSettingProvider;
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase;
import app.search.history2.SearchHistoryRepository;
import app.search.suggest.SuggestRepository;
import dagger.internal.Preconditions;

public final class SearchHistoryRepoProvider {
  public static SearchHistoryRepository provide(SuggestRepository suggestRepository,
      SearchHistoryDatabase db,
      LocalizationSettingProvider localizationSettingProvider) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createSearchSuggestRepository(suggestRepository, db, localizationSettingProvider));
  }
}
