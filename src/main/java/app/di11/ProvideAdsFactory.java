package app.di11;

import android.app.Application;
import launcher.StandalonePdfRendererLauncher;
import qe.d_2;

public final class ProvideAdsFactory {
    /**
     * The StandalonePdfRendererLauncher is built from the Application passed in.
     */
    public static StandalonePdfRendererLauncher provide(Application application) {
        return d_2.d(LaunchersModule.provideStandalonePdfRendererLauncher(application));
    }
}
