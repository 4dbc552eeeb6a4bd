package app.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DateRangeRes {
    public static final int id = R.string.id;
}
