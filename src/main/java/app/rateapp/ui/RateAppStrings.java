package app.rateapp.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RateAppStrings {
    public static final int rateToastMessage = R.string.rateToastMessage;
}
