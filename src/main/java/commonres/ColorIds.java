package commonres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int googlePayButtonBackground = R.color.googlePayButtonBackground;
    public static final int payButtonBackground = R.color.payButtonBackground;
}
