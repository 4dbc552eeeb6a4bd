package app.navigation;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Drawables {
    public static final int fbIcon = R.drawable.fbIcon;
    public static final int googleIcon = R.drawable.googleIcon;
    public static final int restoreIllustration = R.drawable.restoreIllustration;
    public static final int signUpIllustration = R.drawable.signUpIllustration;
    public static final int tinkoffIcon = R.drawable.tinkoffIcon;
    public static final int vkIcon = R.drawable.vkIcon;
}
