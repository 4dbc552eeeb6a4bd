package coreui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int viewNoInternet = R.layout.viewNoInternet;
}
