package app.di11;

import android.app.Application;

import app.feature.dependencies.ScreenDependencies;
import qe.d_2;

public final class ProvideJetpackNavProvider {
  /**
   * Needs the Application, not just a Context; both location providers take its result.
   */
  public static ScreenDependencies provideJetpackNav(Application application) {
    return d_2.d(LocationModule.createLocationComponent(application));
  }
}
