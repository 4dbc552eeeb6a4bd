package app.di11;

import app.mainflow.RouterRegistry;
import navigator.MainNavigator;

/**
 * Supplies the MainNavigator taken from the given RouterRegistry, via qe.d_2.d.
 */
public final class PassengerProvider {
  public static MainNavigator provide(RouterRegistry registry) {
    return qe.d_2.d(TabNavigationModule.getMainNavigator(registry));
  }
}
