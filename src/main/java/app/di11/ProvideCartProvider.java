package app.di11;

import appinfo.AppInfo;
import booster.callbacks.SearchResultsListener;
import api.contract.AppConfiguration2;
import logging.AppLog;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;
import app.settings2.AppModules;

public final class ProvideCartProvider {
  /**
   * The SearchComponent built here is the only input of the payment, routes, passenger, seat
   * map and profile providers.
   */
  public static SearchComponent provideCart(AppConfiguration2 appConfiguration,
      ApiClientFactory clientFactory, AppLog logger, AppModules appModules,
      SearchResultsListener resultsListener, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(SearchModule.createSearchComponent(appConfiguration, clientFactory, logger, appModules, resultsListener, appInfo));
  }
}
