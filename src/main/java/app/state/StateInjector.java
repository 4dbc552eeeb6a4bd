/*
 * Stores a provider, not a view model, so the fragment obtains BrasaLinViewModel instances on
 * demand.
 */
package app.state;

import vip.subscription.BrasaLinViewModel;

public final class StateInjector {
  public static void setProvider(
      VipStatusFragment instance,
      javax.inject.Provider<BrasaLinViewModel> provider) {
    instance.viewModelProvider = provider;
  }
}
