package app.di11;

import app.configsource.RemoteConfigSource;
import featureapi.FeatureApi;

/**
 * Supplies the RemoteConfigSource from provideStaticTexts using featureApi, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class BookingFormProvider {
  public static RemoteConfigSource provide(FeatureApi featureApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(StaticTextsModuleProvider.provideStaticTexts(featureApi));
  }
}
