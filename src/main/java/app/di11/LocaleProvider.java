/*
 * Returns the CountryCodeRepository that CoreModuleProvider.provideStorageRepository builds from
 * the SuggestComponent; null from the module raises NullPointerException.
 */
package app.di11;

import app.countries.CountryCodeRepository;
import app.suggests.data.SuggestComponent;
import dagger.internal.Preconditions;

public final class LocaleProvider {
  public static CountryCodeRepository provide(SuggestComponent suggestComponent) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideStorageRepository(suggestComponent));
  }
}
