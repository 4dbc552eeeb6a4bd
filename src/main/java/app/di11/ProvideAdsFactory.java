/*
 * Hands the Application to LaunchersModule to get a StandalonePdfRendererLauncher;
 * checkNotNullFromProvides throws a NullPointerException rather than return null.
 */
package app.di11;

import android.app.Application;
import launcher.StandalonePdfRendererLauncher;
import dagger.internal.Preconditions;

public final class ProvideAdsFactory {
    public static StandalonePdfRendererLauncher provide(Application application) {
        return Preconditions.checkNotNullFromProvides(LaunchersModule.provideStandalonePdfRendererLauncher(application));
    }
}
