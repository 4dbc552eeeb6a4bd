package app.resid;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimenIds {
    public static final int bottomFieldEndMargin = R.dimen.bottomFieldEndMargin;
    public static final int fieldVerticalMargin = R.dimen.fieldVerticalMargin;
    public static final int topFieldEndMargin = R.dimen.topFieldEndMargin;
}
