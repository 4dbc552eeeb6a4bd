package app.onboarding.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Icons {
    public static final int location = R.drawable.location;
}
