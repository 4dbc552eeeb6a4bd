package app.di11;

import app.configsource.RemoteConfigSource;
import featureapi.FeatureApi;

/**
 * Supplies the RemoteConfigSource from provideStaticTexts using featureApi, via qe.d_2.d.
 */
public final class BookingFormProvider {
  public static RemoteConfigSource provide(FeatureApi featureApi) {
    return qe.d_2.d(StaticTextsModuleProvider.provideStaticTexts(featureApi));
  }
}
