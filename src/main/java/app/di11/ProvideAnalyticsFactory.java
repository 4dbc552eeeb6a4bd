package app.di11;

import android.app.Application;
import launcher.WebViewLauncher;
import qe.d_2;

public final class ProvideAnalyticsFactory {
    /**
     * The WebViewLauncher is built from the Application rather than a plain Context.
     */
    public static WebViewLauncher provide(Application application) {
        return d_2.d(LaunchersModule.provideWebViewLauncher(application));
    }
}
