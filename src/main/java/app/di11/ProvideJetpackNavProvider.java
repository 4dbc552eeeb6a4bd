package app.di11;

import android.app.Application;

import app.feature.dependencies.ScreenDependencies;
import qe.d_2;
import xf.a_2;

public final class ProvideJetpackNavProvider implements a_2 {
  /**
   * Needs the Application, not just a Context; both location providers take its result.
   */
  public static ScreenDependencies provideJetpackNav(Application application) {
    return d_2.d(LocationModule.createLocationComponent(application));
  }
}
