package app.di11;

import app.mainflow.RouterRegistry;
import navigator.MainNavigator;

/**
 * Supplies the MainNavigator taken from the given RouterRegistry, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class PassengerProvider {
  public static MainNavigator provide(RouterRegistry registry) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TabNavigationModule.getMainNavigator(registry));
  }
}
