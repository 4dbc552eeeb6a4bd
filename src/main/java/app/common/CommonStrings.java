package app.common;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CommonStrings {
    public static final int durationHintFrom = R.string.durationHintFrom;
    public static final int durationHintTo = R.string.durationHintTo;
}
