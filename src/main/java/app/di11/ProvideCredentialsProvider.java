/*
 * Creates the AppConfiguration2 with ConfigModule.createAppConfig from the preferences, the
 * ConfigStateSource returned by ProvideApplicationStateProvider, the Application and AppInfo. Many
 * providers here take this result, and a null result throws.
 */
package app.di11;

import android.app.Application;

import appinfo.AppInfo;
import app.provider.ConfigStateSource;
import api.contract.AppConfiguration2;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;

public final class ProvideCredentialsProvider {
  public static AppConfiguration2 provideCredentials(PreferenceStore preferenceStore,
      ConfigStateSource configRepository, Application application, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.createAppConfig(preferenceStore, configRepository, application, appInfo));
  }
}
