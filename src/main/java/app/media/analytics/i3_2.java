/*
 * Creates a new platform android.media.metrics NetworkEvent.Builder on each call, taking no
 * arguments.
 */
package app.media.analytics;

public final class i3_2 {

    public static android.media.metrics.NetworkEvent.Builder a() {
        return new android.media.metrics.NetworkEvent.Builder();
    }
}
