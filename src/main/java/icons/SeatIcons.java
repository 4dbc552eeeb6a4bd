package icons;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SeatIcons {
    public static final int FireFilled16 = R.drawable.FireFilled16;
}
