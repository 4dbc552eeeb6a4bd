package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableRes {
    public static final int bonusCard = R.drawable.bonusCard;
}
