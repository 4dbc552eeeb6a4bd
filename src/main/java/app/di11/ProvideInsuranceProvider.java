package app.di11;

import app.feature.dependencies.ScreenDependencies;
import location.LocationData;
import qe.d_2;

public final class ProvideInsuranceProvider {
  /**
   * The ScreenDependencies parameter is the type ProvideJetpackNavProvider builds from the
   * Application.
   */
  public static LocationData provideInsurance(ScreenDependencies jetpackNav) {
    return d_2.d(LocationModule.provideLocationData(jetpackNav));
  }
}
