/*
 * Returns the LastLocationProvider that LocationModule.provideLocationData gets from the
 * ScreenDependencies built by ProvideJetpackNavProvider; a null result throws.
 */
package app.di11;

import app.feature.dependencies.ScreenDependencies;
import app.location2.LastLocationProvider;
import dagger.internal.Preconditions;

public final class ProvideInsuranceProvider {
  public static LastLocationProvider provideInsurance(ScreenDependencies jetpackNav) {
    return Preconditions.checkNotNullFromProvides(LocationModule.provideLocationData(jetpackNav));
  }
}
