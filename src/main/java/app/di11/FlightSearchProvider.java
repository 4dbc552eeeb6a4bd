/*
 * Creates the RouterRegistry by passing the TabsHost, AnalyticsService and AppConfiguration2 to
 * TabNavigationModule.createNavigatorHolder; NullPointerException is thrown if that returns null.
 */
package app.di11;

import app.analytics8.AnalyticsService;
import api.contract.AppConfiguration2;
import app.mainflow.RouterRegistry;
import app.navigation3.TabsHost;
import dagger.internal.Preconditions;

public final class FlightSearchProvider {
  public static RouterRegistry provide(TabsHost tabsHost,
      AnalyticsService analyticsService, AppConfiguration2 appConfig) {
    return Preconditions.checkNotNullFromProvides(TabNavigationModule.createNavigatorHolder(tabsHost, analyticsService, appConfig));
  }
}
