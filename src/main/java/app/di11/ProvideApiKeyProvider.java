/*
 * Returns the String from ConfigModule.createPackageProviderAuthority for the Application; a null
 * value throws NullPointerException.
 */
package app.di11;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideApiKeyProvider {
  public static String provideApiKey(Application app) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.createPackageProviderAuthority(app));
  }
}
