package app.di6;

import android.app.Application;
import app.review.ExternalLauncher;

/**
 * The result of ServiceModule.provideAnalytics is handed back through qe.d_2.d.
 */
public final class PreferencesFactory {
    public static ExternalLauncher providePreferences(Application dependencies) {
        return qe.d_2.d(ServiceModule.provideAnalytics(dependencies));
    }
}
