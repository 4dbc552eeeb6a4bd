package app.onboarding.illustrations;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Illustrations {
    public static final int Default = R.drawable.Default;
}
