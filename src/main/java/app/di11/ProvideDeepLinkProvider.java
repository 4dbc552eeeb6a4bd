/*
 * Passes a CountryCodeRepository and a CountryRepository to
 * StorageModule.createCountryCitizenshipRepository and returns the CountryByCodeSource, throwing
 * NullPointerException if that is null.
 */
package app.di11;

import app.countries.CountryCodeRepository;
import app.countries.CountryRepository;
import dagger.internal.Preconditions;
import app.suggest.CountryByCodeSource;

public final class ProvideDeepLinkProvider {
  public static CountryByCodeSource provideDeepLink(CountryCodeRepository themeStore,
      CountryRepository regionApiSource) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createCountryCitizenshipRepository(themeStore, regionApiSource));
  }
}
