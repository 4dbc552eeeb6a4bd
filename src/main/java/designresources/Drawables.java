package designresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Drawables {
    public static final int divider = R.drawable.divider;
}
