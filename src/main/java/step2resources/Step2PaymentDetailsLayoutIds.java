package step2resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Step2PaymentDetailsLayoutIds {
    public static final int layout = R.layout.layout;
    public static final int segmentItem = R.layout.segmentItem;
}
