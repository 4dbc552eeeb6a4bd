package app.di11;

import app.push2.PlatformLinkHandler;
import qe.d_2;

public final class ProvideDeepLinkFactory {
    /**
     * Takes no arguments, so the PlatformLinkHandler receives no injected dependencies here.
     */
    public static PlatformLinkHandler provide() {
        return d_2.d(marketing.providePlatformLinkHandler());
    }
}
