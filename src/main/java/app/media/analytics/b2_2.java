/*
 * Creates a platform android.media.metrics TrackChangeEvent.Builder for the given track-change
 * type.
 */
package app.media.analytics;

public final class b2_2 {

    public static android.media.metrics.TrackChangeEvent.Builder a(int type) {
        return new android.media.metrics.TrackChangeEvent.Builder((type));
    }
}
