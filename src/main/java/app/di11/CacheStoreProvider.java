package app.di11;

import android.content.Context;

import device.info.AdvertisingIdSource;

/**
 * Supplies the AdvertisingIdSource from provideDataSource using context, via qe.d_2.d.
 */
public final class CacheStoreProvider {
  public static AdvertisingIdSource provide(Context context) {
    return qe.d_2.d(CoreModuleProvider.provideDataSource(context));
  }
}
