package app.di11;

import app.countries.CountryRepository;
import app.suggest.BookingCountriesSource;

/**
 * Supplies the BookingCountriesSource from provideCitizenshipUseCase using the country repository.
 */
public final class ProfileProvider {
  public static BookingCountriesSource provide(CountryRepository service) {
    return qe.d_2.d(CitizenshipModule.provideCitizenshipUseCase(service));
  }
}
