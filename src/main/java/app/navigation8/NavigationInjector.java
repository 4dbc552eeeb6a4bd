/*
 * Static helper that stores a RateAppViewModel.ViewModelFactory in the given fragment's field.
 */
package app.navigation8;

public final class NavigationInjector {
  public static void setListener(
      RateAppFragment instance,
      RateAppViewModel.ViewModelFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
