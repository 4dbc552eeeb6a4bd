// Stand-in for androidx.webkit's feature check (androidx.webkit is not served by the registry; only
// the members this app calls). The WebView here offers none of these optional features.
package androidx.webkit;

public final class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";
    public static final String FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY";
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
