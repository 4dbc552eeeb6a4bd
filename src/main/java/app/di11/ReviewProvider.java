/*
 * Creates the SearchRepository by passing the SearchQueryUseCase, AnalyticsService and
 * AppConfiguration2, in that order, to ServiceModule.createSearchFormController; a null result
 * throws NullPointerException rather than being injected.
 */
package app.di11;

import app.analytics8.AnalyticsService;
import api.contract.AppConfiguration2;
import search3.SearchQueryUseCase;
import app.search.filters.SearchRepository;
import dagger.internal.Preconditions;

public final class ReviewProvider {
  public static SearchRepository provide(SearchQueryUseCase searchQueryUseCase,
      AnalyticsService analyticsService, AppConfiguration2 appConfiguration) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createSearchFormController(searchQueryUseCase, analyticsService, appConfiguration));
  }
}
