/*
 * Builds the BraraRiaInteractor with FavouritePriceModule.createFavouritePriceUseCase from six
 * inputs passed in declaration order, throwing NullPointerException on a null result.
 */
package app.di11;

import appinfo.AppInfo;
import api.contract.AppConfiguration2;
import subscription.api.ExtendedValue;
import subscription.api.SubscriptionService;
import app.search.filters.SearchRepository;
import app.messages.MessageSource;
import search.BraraRiaInteractor;
import dagger.internal.Preconditions;
import app.unsubscribe.UnsubscribeRequest;

public final class ProvideFareRulesProvider {
  public static BraraRiaInteractor provideFareRules(AppConfiguration2 appCredentials,
      SubscriptionService braraRiaApi, ExtendedValue preferences,
      SearchRepository filterDataSource, AppInfo appInfo,
      MessageSource<UnsubscribeRequest> unsubscribeEvents) {
    // ExtendedValue and the MessageSource of UnsubscribeRequest are the types that
    // ProvideNotificationTokenProvider and ProvideSessionEventsProvider return.
    return Preconditions.checkNotNullFromProvides(FavouritePriceModule.createFavouritePriceUseCase(appCredentials, braraRiaApi, preferences, filterDataSource, appInfo, unsubscribeEvents));
  }
}
