package app.resourceids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentDetailsStrings {
    public static final int baggageNone = R.string.baggageNone;
    public static final int baggageWeights = R.string.baggageWeights;
    public static final int bonusesEarned = R.string.bonusesEarned;
    public static final int bonusesUsed = R.string.bonusesUsed;
    public static final int mealFree = R.string.mealFree;
    public static final int mealPaid = R.string.mealPaid;
    public static final int seatDescription = R.string.seatDescription;
}
