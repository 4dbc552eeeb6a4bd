package app.telmero;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TelmeRoLayouts {
    public static final int fragmentTelmeRo = R.layout.fragmentTelmeRo;
}
