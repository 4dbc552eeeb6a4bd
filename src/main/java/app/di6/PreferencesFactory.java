package app.di6;

import android.app.Application;
import app.review.ExternalLauncher;
import dagger.internal.Preconditions;

/**
 * The result of ServiceModule.provideAnalytics is handed back through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class PreferencesFactory {
    public static ExternalLauncher providePreferences(Application dependencies) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideAnalytics(dependencies));
    }
}
