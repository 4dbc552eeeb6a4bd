package app.di11;

import navigation.NavigationHolder;

/**
 * Supplies the NavigationHolder from NavigationFactory.create, through dagger.internal.Preconditions.checkNotNullFromProvides; it takes no
 * inputs.
 */
public final class ClockProvider {
  public static NavigationHolder provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NavigationFactory.create());
  }
}
