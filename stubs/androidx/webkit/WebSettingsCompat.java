// Stand-in for androidx.webkit's settings helper (androidx.webkit is not served by the registry; only
// the members this app calls). Callers check WebViewFeature first, which supports none of these here,
// so each setter refuses.
package androidx.webkit;

import android.webkit.WebSettings;

public final class WebSettingsCompat {
    public static final int FORCE_DARK_ON = 2;

    private WebSettingsCompat() {
    }

    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        throw new UnsupportedOperationException(WebViewFeature.FORCE_DARK);
    }

    public static void setForceDarkStrategy(WebSettings settings, int forceDarkBehavior) {
        throw new UnsupportedOperationException(WebViewFeature.FORCE_DARK_STRATEGY);
    }

    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        throw new UnsupportedOperationException(WebViewFeature.ALGORITHMIC_DARKENING);
    }
}
