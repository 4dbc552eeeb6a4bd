package crashreport;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CrashLayoutIds {
    public static final int activityCrashStackTrace = R.layout.activityCrashStackTrace;
}
