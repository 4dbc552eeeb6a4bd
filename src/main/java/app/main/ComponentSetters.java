/*
 * Each static method writes one injected value directly into a BaseActivity field, which must be
 * visible within app.main; nothing is null-checked, and the Provider is stored without being
 * called.
 */
package app.main;

import appinfo.AppInfo;
import javax.inject.Provider;
import logging.AppLog;

/**
 * Setter injection helper for {@link BaseActivity}.
 */
public final class ComponentSetters {

    public static void setEventSink(BaseActivity activity, AppInfo appInfo) {
        activity.appEnvironmentRepository = appInfo;
    }

    public static void setHandler(BaseActivity activity, AppLog appLog) {
        activity.appLog = appLog;
    }

    public static void setProvider(BaseActivity activity, Provider<StartupViewModel> provider) {
        activity.vmProvider = provider;
    }
}
