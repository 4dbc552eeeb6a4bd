package step1resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Step1PaymentDetailsLayoutIds {
    public static final int layout = R.layout.layout;
}
