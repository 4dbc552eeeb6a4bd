package app.rateapp.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RateAppLayouts {
    public static final int fragmentRateApp = R.layout.fragmentRateApp;
}
