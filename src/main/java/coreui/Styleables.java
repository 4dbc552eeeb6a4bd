package coreui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Styleables {
    public static final int[] NoInternetView = R.styleable.NoInternetView;
    public static final int NoInternetView_addInsets = R.styleable.NoInternetView_addInsets;
    public static final int NoInternetView_showWhiteStripe = R.styleable.NoInternetView_showWhiteStripe;
}
