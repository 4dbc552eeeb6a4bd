package app.di11;

import app.countries.CountryCodeRepository;
import app.countries.CountryRepository;
import qe.d_2;
import app.suggest.CountryByCodeSource;
import xf.a_2;

public final class ProvideDeepLinkProvider implements a_2 {
  /**
   * Combines the country code and country repositories; the CountryByCodeSource result goes to
   * ProvideAnalyticsEventsProvider.
   */
  public static CountryByCodeSource provideDeepLink(CountryCodeRepository themeStore,
      CountryRepository regionApiSource) {
    return d_2.d(StorageModule.createCountryCitizenshipRepository(themeStore, regionApiSource));
  }
}
