package app.di11;

import android.app.Application;

import qe.d_2;

public final class ProvideApiKeyProvider {
  /**
   * The String returned is derived from the Application alone; no other input affects it.
   */
  public static String provideApiKey(Application app) {
    return d_2.d(ConfigModule.createPackageProviderAuthority(app));
  }
}
