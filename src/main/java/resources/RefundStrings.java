/*
 * Mirrors eight R.string ids in two sets, five cancelSeats texts and three conditions texts, each
 * under its R name.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    public static final int cancelSeatsCloseButton = R.string.cancelSeatsCloseButton;
    public static final int cancelSeatsHint = R.string.cancelSeatsHint;
    public static final int cancelSeatsNextButton = R.string.cancelSeatsNextButton;
    public static final int cancelSeatsSubtitle = R.string.cancelSeatsSubtitle;
    public static final int cancelSeatsTitle = R.string.cancelSeatsTitle;
    /**
     * Unlike cancelSeats, the conditions set has no subtitle or hint entry, so neither can be
     * looked up through this class.
     */
    public static final int conditionsCloseButton = R.string.conditionsCloseButton;
    public static final int conditionsNextButton = R.string.conditionsNextButton;
    public static final int conditionsTitle = R.string.conditionsTitle;
}
