package app.resources3;

/** Ids of the app's resources, under the names the code reads them by. */
public final class BaggageColors {
    public static final int buyActionColor = R.color.buyActionColor;
    public static final int doneActionColor = R.color.doneActionColor;
    public static final int free = R.color.free;
    public static final int green_40 = R.color.green_40;
    public static final int paid = R.color.paid;
    public static final int red_39 = R.color.red_39;
    public static final int yellow_38 = R.color.yellow_38;
}
