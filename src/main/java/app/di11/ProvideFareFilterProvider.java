package app.di11;

import app.account.api2.BraraRiaService;
import subscription.api.SubscriptionService;
import dagger.internal.Preconditions;

public final class ProvideFareFilterProvider {
  /**
   * Builds the SubscriptionService that ProvideFareRulesProvider takes from the given
   * BraraRiaService.
   */
  public static SubscriptionService provideFareFilter(BraraRiaService braraRia) {
    return Preconditions.checkNotNullFromProvides(FavouritePriceModule.createFavouritePriceApi(braraRia));
  }
}
