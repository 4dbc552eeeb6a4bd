/*
 * Exposes a static helper that builds the settings configuration from an environment config and
 * app info through ConfigFactory.provideConfig, and throws instead of returning a null result.
 */
package app.di.debug;

import appinfo.AppInfo;
import environment.EnvironmentConfig;
import settings.SettingsConfig;

public final class ConfigProvider implements javax.inject.Provider {
    public static SettingsConfig createConfig(final EnvironmentConfig envConfig,
                                              final AppInfo appInfo) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigFactory.provideConfig(envConfig, appInfo));
    }
}
