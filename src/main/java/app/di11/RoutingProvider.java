/*
 * Builds a CityAvailabilityChecker with ServiceModule.createRussiaOrBelarusDistinguisher from the
 * CityCodeLookup and SuggestComponent, in that order; a null result raises NullPointerException.
 */
package app.di11;

import app.hotel.link.CityAvailabilityChecker;
import app.suggest.CityCodeLookup;
import app.suggests.data.SuggestComponent;
import dagger.internal.Preconditions;

public final class RoutingProvider {
  public static CityAvailabilityChecker provide(CityCodeLookup cityLookup,
      SuggestComponent suggestComponent) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createRussiaOrBelarusDistinguisher(cityLookup, suggestComponent));
  }
}
