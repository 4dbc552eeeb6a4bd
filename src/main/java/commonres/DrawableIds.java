package commonres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableIds {
    public static final int googlePayIcon = R.drawable.googlePayIcon;
}
