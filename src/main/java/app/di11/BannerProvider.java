/*
 * Returns the ApiMapper that CoreModuleProvider.provideApiMapper builds from the SearchDataSource
 * and ApiResponseMapper, in that order; a null result throws NullPointerException.
 */
package app.di11;

import app.account.api2.SearchDataSource;
import responsemapping.ApiResponseMapper;
import mapping.ApiMapper;
import dagger.internal.Preconditions;

public final class BannerProvider {
  public static ApiMapper provide(SearchDataSource searchDataSource,
      ApiResponseMapper apiMapperConfig) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideApiMapper(searchDataSource, apiMapperConfig));
  }
}
