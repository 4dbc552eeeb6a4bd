package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimenResources {
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int tariffSpacing = R.dimen.tariffSpacing;
}
