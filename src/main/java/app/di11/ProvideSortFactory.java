package app.di11;

import app.settings2.AppModules;
import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;

public final class ProvideSortFactory {
    /**
     * Identical inputs to the other HostConfig providers; provideSortHostConfig alone sets this
     * one apart.
     */
    public static HostConfig provide(AppModules appModules, HostReplacements hostReplacements, AppInfo appInfo) {
        return d_2.d(search.provideSortHostConfig(appModules, hostReplacements, appInfo));
    }
}
