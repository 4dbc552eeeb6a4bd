/*
 * Supplies a RemoteConfigSource from a FeatureApi through UiModule.provideStaticTexts. The static
 * provide is used directly by the component, while get() pulls a FeatureApi first, and any null
 * result throws.
 */
package app.di7;

import app.configsource.RemoteConfigSource;

import dagger.internal.Preconditions;

import featureapi.FeatureApi;

public final class ProvidesCoroutineFactory implements javax.inject.Provider<RemoteConfigSource> {
  private final javax.inject.Provider<FeatureApi> provider;

  public ProvidesCoroutineFactory(javax.inject.Provider<FeatureApi> provider) {
    this.provider = provider;
  }

  @Override
  public RemoteConfigSource get() {
    return provide(provider.get());
  }

  public static RemoteConfigSource provide(FeatureApi featureApi) {
    return Preconditions.checkNotNullFromProvides(UiModule.provideStaticTexts(featureApi));
  }
}
