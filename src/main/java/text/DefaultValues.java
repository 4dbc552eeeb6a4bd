package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DefaultValues {
    public static final int textAppearance = R.style.textAppearance;
}
