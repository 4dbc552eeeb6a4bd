package app.resources5;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Drawables {
    public static final int empty_results_dark = R.drawable.empty_results_dark;
    public static final int empty_results_light = R.drawable.empty_results_light;
    public static final int error_results_dark = R.drawable.error_results_dark;
    public static final int error_results_light = R.drawable.error_results_light;
    public static final int ic_price_subscription = R.drawable.ic_price_subscription;
    public static final int noInfo = R.drawable.noInfo;
    public static final int rzdBanner = R.drawable.rzdBanner;
}
