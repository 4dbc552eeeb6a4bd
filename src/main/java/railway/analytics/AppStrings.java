package railway.analytics;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppStrings {
    public static final int APPSFLYER_DEV_KEY = R.string.APPSFLYER_DEV_KEY;
    public static final int appName = R.string.appName;
}
