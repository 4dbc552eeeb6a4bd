/*
 * Returns the SearchLastKnownCountryUseCase from LocationModule.provideLocationRepository for
 * ScreenDependencies, the type that ProvideJetpackNavProvider returns; a null result throws
 * NullPointerException.
 */
package app.di11;

import app.feature.dependencies.ScreenDependencies;
import app.location.SearchLastKnownCountryUseCase;
import dagger.internal.Preconditions;

public final class ProvideInsuranceRepositoryProvider {
  public static SearchLastKnownCountryUseCase provideInsuranceRepository(ScreenDependencies jetpackNav) {
    return Preconditions.checkNotNullFromProvides(LocationModule.provideLocationRepository(jetpackNav));
  }
}
