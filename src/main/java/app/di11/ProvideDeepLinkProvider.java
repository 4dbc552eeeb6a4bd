package app.di11;

import app.countries.CountryCodeRepository;
import app.countries.CountryRepository;
import qe.d_2;
import app.suggest.CountryByCodeSource;

public final class ProvideDeepLinkProvider {
  /**
   * Combines the country code and country repositories; the CountryByCodeSource result goes to
   * ProvideAnalyticsEventsProvider.
   */
  public static CountryByCodeSource provideDeepLink(CountryCodeRepository themeStore,
      CountryRepository regionApiSource) {
    return d_2.d(StorageModule.createCountryCitizenshipRepository(themeStore, regionApiSource));
  }
}
