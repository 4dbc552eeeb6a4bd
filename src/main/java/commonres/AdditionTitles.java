package commonres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AdditionTitles {
    public static final int payButtonTitle = R.string.payButtonTitle;
}
