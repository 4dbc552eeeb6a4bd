package farestable;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppConfig {
    public static final int faresTableViewTableDelimiter = R.layout.faresTableViewTableDelimiter;
}
