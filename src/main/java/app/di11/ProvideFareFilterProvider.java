package app.di11;

import app.account.api2.BraraRiaService;
import subscription.api.SubscriptionService;
import qe.d_2;

public final class ProvideFareFilterProvider {
  /**
   * Builds the SubscriptionService that ProvideFareRulesProvider takes from the given
   * BraraRiaService.
   */
  public static SubscriptionService provideFareFilter(BraraRiaService braraRia) {
    return d_2.d(FavouritePriceModule.createFavouritePriceApi(braraRia));
  }
}
