package designresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Strings {
    public static final int gds_payment_title = R.string.gds_payment_title;
}
