package commonresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentDetailsViewIds {
    public static final int title_view = R.id.title_view;
    public static final int value_view = R.id.value_view;
}
