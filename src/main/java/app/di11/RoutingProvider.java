package app.di11;

import app.hotel.link.CityAvailabilityChecker;
import app.suggest.CityCodeLookup;
import app.suggests.data.SuggestComponent;

/**
 * Supplies a CityAvailabilityChecker from createRussiaOrBelarusDistinguisher using the city lookup
 * and suggest component.
 */
public final class RoutingProvider {
  public static CityAvailabilityChecker provide(CityCodeLookup cityLookup,
      SuggestComponent suggestComponent) {
    return qe.d_2.d(ServiceModule.createRussiaOrBelarusDistinguisher(cityLookup, suggestComponent));
  }
}
