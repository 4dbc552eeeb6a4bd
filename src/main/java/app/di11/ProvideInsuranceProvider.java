package app.di11;

import app.feature.dependencies.ScreenDependencies;
import location.LocationData;
import qe.d_2;
import xf.a_2;

public final class ProvideInsuranceProvider implements a_2 {
  /**
   * The ScreenDependencies parameter is the type ProvideJetpackNavProvider builds from the
   * Application.
   */
  public static LocationData provideInsurance(ScreenDependencies jetpackNav) {
    return d_2.d(LocationModule.provideLocationData(jetpackNav));
  }
}
