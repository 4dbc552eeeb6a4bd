package app.onboarding.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Texts {
    public static final int locationMessage = R.string.locationMessage;
    public static final int locationTitle = R.string.locationTitle;
}
