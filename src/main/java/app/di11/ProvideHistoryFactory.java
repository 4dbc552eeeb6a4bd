/*
 * Returns the HostConfig from search.provideHistoryHostConfig, built from AppModules,
 * HostReplacements and AppInfo in that order. A null result is rejected with a
 * NullPointerException.
 */
package app.di11;

import app.settings2.AppModules;
import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;

public final class ProvideHistoryFactory {
    public static HostConfig provide(AppModules appModules, HostReplacements hostReplacements, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(search.provideHistoryHostConfig(appModules, hostReplacements, appInfo));
    }
}
