package crashreport;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CrashViewIds {
    public static final int firstText = R.id.firstText;
    public static final int floatingActionButton = R.id.floatingActionButton;
    public static final int secondText = R.id.secondText;
}
