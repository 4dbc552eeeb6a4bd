/*
 * Builds ScreenDependencies from the Application via LocationModule.createLocationComponent; both
 * location providers read from it, and a null result throws.
 */
package app.di11;

import android.app.Application;

import app.feature.dependencies.ScreenDependencies;
import dagger.internal.Preconditions;

public final class ProvideJetpackNavProvider {
  public static ScreenDependencies provideJetpackNav(Application application) {
    return Preconditions.checkNotNullFromProvides(LocationModule.createLocationComponent(application));
  }
}
