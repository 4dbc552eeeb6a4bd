/*
 * Takes no dependencies and returns marketing.providePlatformLinkHandler(), throwing a
 * NullPointerException if that call yields null.
 */
package app.di11;

import app.push2.PlatformLinkHandler;
import dagger.internal.Preconditions;

public final class ProvideDeepLinkFactory {
    public static PlatformLinkHandler provide() {
        return Preconditions.checkNotNullFromProvides(marketing.providePlatformLinkHandler());
    }
}
