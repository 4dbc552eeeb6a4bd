/*
 * Returns the SystemIdResolver from CoreModuleProvider.INSTANCE.createSettingsStore, given a
 * Context and RoamingOrders; a null result raises NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.dtd.SystemIdResolver;
import app.roaming.RoamingOrders;
import dagger.internal.Preconditions;

public final class VoucherProvider {
  public static SystemIdResolver provide(Context context, RoamingOrders repository) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.INSTANCE.createSettingsStore(context, repository));
  }
}
