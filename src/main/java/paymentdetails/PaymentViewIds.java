/*
 * Re-exposes view ids from R.id under identical names, so the payment details rows read the ids of
 * their text and layout views through this one class instead of through R directly.
 */
package paymentdetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentViewIds {
    /**
     * Each field name matches its resource name exactly, so renaming or removing a view id in a
     * layout means renaming or removing the field here, or this line stops compiling.
     */
    public static final int aircraftText = R.id.aircraftText;
    public static final int airlineText = R.id.airlineText;
    public static final int airportText = R.id.airportText;
    public static final int arrivalLayout = R.id.arrivalLayout;
    public static final int arrivalTimeText = R.id.arrivalTimeText;
    public static final int baggageText = R.id.baggageText;
    public static final int cityText = R.id.cityText;
    public static final int classText = R.id.classText;
    public static final int dateText = R.id.dateText;
    public static final int departureLayout = R.id.departureLayout;
    public static final int departureTimeText = R.id.departureTimeText;
    public static final int durationText = R.id.durationText;
    public static final int fareText = R.id.fareText;
    public static final int flightNumberText = R.id.flightNumberText;
    public static final int gateText = R.id.gateText;
    public static final int layoverText = R.id.layoverText;
    public static final int mealText = R.id.mealText;
    public static final int notesText = R.id.notesText;
    public static final int price = R.id.price;
    public static final int seatText = R.id.seatText;
    public static final int stopsText = R.id.stopsText;
    public static final int terminalInfoText = R.id.terminalInfoText;
    public static final int terminalText = R.id.terminalText;
    public static final int timeText = R.id.timeText;
    public static final int title = R.id.title;
}
