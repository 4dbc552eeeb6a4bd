package app.di11;

import android.content.Context;

import device.info.AdvertisingIdSource;
import dagger.internal.Preconditions;

/**
 * Supplies the AdvertisingIdSource from provideDataSource using context, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class CacheStoreProvider {
  public static AdvertisingIdSource provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideDataSource(context));
  }
}
