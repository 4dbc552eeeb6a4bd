package app.telmero;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TelmeRoStrings {
    public static final int existingCardButton = R.string.existingCardButton;
    public static final int newCardButton = R.string.newCardButton;
}
