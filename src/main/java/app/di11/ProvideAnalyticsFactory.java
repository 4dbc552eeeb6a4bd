/*
 * Supplies a WebViewLauncher that LaunchersModule builds from the Application; a null result is
 * rejected with a NullPointerException.
 */
package app.di11;

import android.app.Application;
import launcher.WebViewLauncher;
import dagger.internal.Preconditions;

public final class ProvideAnalyticsFactory {
    public static WebViewLauncher provide(Application application) {
        return Preconditions.checkNotNullFromProvides(LaunchersModule.provideWebViewLauncher(application));
    }
}
