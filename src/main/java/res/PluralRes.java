package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PluralRes {
    public static final int waitingAmount = R.plurals.waitingAmount;
}
