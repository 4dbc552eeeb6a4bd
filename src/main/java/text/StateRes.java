package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StateRes {
    public static final int errorState = R.string.errorState;
}
