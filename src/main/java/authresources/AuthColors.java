package authresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AuthColors {
    public static final int inputHintDefault = R.color.inputHintDefault;
    public static final int inputHintSuccess = R.color.inputHintSuccess;
}
