package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableIds {
    public static final int railway_logo = R.drawable.railway_logo;
}
