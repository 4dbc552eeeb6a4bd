package rateappres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RateAppLayouts {
    public static final int fragment_rate_app = R.layout.fragment_rate_app;
    public static final int fragment_rate_app_review = R.layout.fragment_rate_app_review;
    public static final int fragment_rate_app_thanks = R.layout.fragment_rate_app_thanks;
}
