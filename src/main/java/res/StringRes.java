package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringRes {
    public static final int bonusBalance = R.string.bonusBalance;
}
