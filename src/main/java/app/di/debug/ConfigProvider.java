package app.di.debug;

import appinfo.AppInfo;
import environment.EnvironmentConfig;
import settings.SettingsConfig;

public final class ConfigProvider implements xf.a_2 {
    public static SettingsConfig createConfig(final EnvironmentConfig envConfig,
                                              final AppInfo appInfo) {
        // Called by the settings component's provider with id 0 to build the configuration.
        return qe.d_2.d(ConfigFactory.provideConfig(envConfig, appInfo));
    }
}
