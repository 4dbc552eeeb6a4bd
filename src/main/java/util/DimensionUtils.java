package util;

import android.content.Context;

/**
 * Various utils for performing translation between Android dimensions (e.g. density-independent
 * pixels or virtual pixels) and actual pixels on screen.
 */
@Deprecated
public class DimensionUtils {
    /**
     * Converts virtual pixels to actual pixels.
     */
    public static int dpToPx(final Context context, int dp) {
        float scale = getDensityScale(context);
        // Math.round rounds half up: 3 dp at scale 1.5 is 4.5, giving 5 px.
        return Math.round(dp * scale);
    }

    private static float getDensityScale(final Context context) {
        // DisplayMetrics.density: the density bucket dpi divided by DENSITY_DEFAULT (160), so 320 dpi
        // gives 2.0 and 10 dp becomes 20 px.
        return context.getResources().getDisplayMetrics().density;
    }
}
