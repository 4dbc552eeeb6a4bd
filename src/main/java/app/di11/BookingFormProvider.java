/*
 * Turns a FeatureApi into a RemoteConfigSource with a single static call into
 * StaticTextsModuleProvider. The class has no fields, so every call reaches the module again.
 */
package app.di11;

import app.configsource.RemoteConfigSource;
import featureapi.FeatureApi;
import dagger.internal.Preconditions;

/**
 * Supplies the RemoteConfigSource from provideStaticTexts using featureApi, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class BookingFormProvider {
  public static RemoteConfigSource provide(FeatureApi featureApi) {
    return Preconditions.checkNotNullFromProvides(StaticTextsModuleProvider.provideStaticTexts(featureApi));
  }
}
