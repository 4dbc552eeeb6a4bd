package app.di11;

import app.countries.CountryRepository;
import app.suggest.BookingCountriesSource;

/**
 * Supplies the BookingCountriesSource from provideCitizenshipUseCase using the country repository.
 */
public final class ProfileProvider {
  public static BookingCountriesSource provide(CountryRepository service) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CitizenshipModule.provideCitizenshipUseCase(service));
  }
}
