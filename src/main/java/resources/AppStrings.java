package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppStrings {
    public static final int galvenorDomain = R.string.galvenorDomain;
}
