package app.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DaysRes {
    public static final int id = R.plurals.id;
}
