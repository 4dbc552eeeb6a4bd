/*
 * Returns the BookingCountriesSource that CitizenshipModule.provideCitizenshipUseCase builds from
 * a CountryRepository; null raises NullPointerException.
 */
package app.di11;

import app.countries.CountryRepository;
import app.suggest.BookingCountriesSource;
import dagger.internal.Preconditions;

public final class ProfileProvider {
  public static BookingCountriesSource provide(CountryRepository service) {
    return Preconditions.checkNotNullFromProvides(CitizenshipModule.provideCitizenshipUseCase(service));
  }
}
