package resources;

/** Ids of the additional-service group titles, under the names the code reads them by. */
public final class AdditionTitles {
    public static final int AVIA = R.string.additionTypeAvia;
    public static final int RZD = R.string.additionTypeRzd;
    public static final int GENERAL = R.string.additionTypeGeneral;
    public static final int BAGGAGE = R.string.baggage;
}
