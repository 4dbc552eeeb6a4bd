/*
 * Creates the TabsHost from the AccountView and AppConfiguration2 via
 * TabNavigationModule.createTabIdRepository; FlightSearchProvider takes this TabsHost type to
 * build the RouterRegistry.
 */
package app.di11;

import account.session.AccountView;
import api.contract.AppConfiguration2;
import app.navigation3.TabsHost;
import dagger.internal.Preconditions;

public final class ThemeProvider {
  public static TabsHost provide(AccountView accountView,
      AppConfiguration2 appConfiguration2) {
    return Preconditions.checkNotNullFromProvides(TabNavigationModule.createTabIdRepository(accountView, appConfiguration2));
  }
}
