/*
 * Mirrors thirteen R.string ids under unchanged names; each field holds the int that R assigns to
 * that string.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentDetailsStrings {
    public static final int baggage = R.string.baggage;
    public static final int coverage = R.string.coverage;
    /**
     * TextResources.discount also reads R.string.discount, so both fields hold one id and changing
     * that text changes both.
     */
    public static final int discount = R.string.discount;
    public static final int guarantee = R.string.guarantee;
    public static final int insurance = R.string.insurance;
    public static final int meal = R.string.meal;
    public static final int mealFree = R.string.mealFree;
    public static final int refund = R.string.refund;
    public static final int rzdBedding = R.string.rzdBedding;
    public static final int seatSelection = R.string.seatSelection;
    public static final int vipService = R.string.vipService;
    public static final int zendaRio = R.string.zendaRio;
    public static final int zenreTro = R.string.zenreTro;
}
