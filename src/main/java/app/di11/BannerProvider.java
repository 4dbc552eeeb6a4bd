package app.di11;

import app.account.api2.SearchDataSource;
import responsemapping.ApiResponseMapper;
import mapping.ApiMapper;

/**
 * Supplies the ApiMapper built from the search data source and mapper config.
 */
public final class BannerProvider {
  public static ApiMapper provide(SearchDataSource searchDataSource,
      ApiResponseMapper apiMapperConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideApiMapper(searchDataSource, apiMapperConfig));
  }
}
