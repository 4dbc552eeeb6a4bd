package app.di11;

import navigation.NavigationHolder;

/**
 * Supplies the NavigationHolder from NavigationFactory.create, through qe.d_2.d; it takes no
 * inputs.
 */
public final class ClockProvider {
  public static NavigationHolder provide() {
    return qe.d_2.d(NavigationFactory.create());
  }
}
