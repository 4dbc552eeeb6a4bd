/*
 * Creates a new platform android.media.metrics PlaybackMetrics.Builder on each call, taking no
 * arguments.
 */
package app.media.analytics;

public final class m2_2 {

    public static android.media.metrics.PlaybackMetrics.Builder a() {
        return new android.media.metrics.PlaybackMetrics.Builder();
    }
}
