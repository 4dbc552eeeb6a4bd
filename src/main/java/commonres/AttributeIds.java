package commonres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AttributeIds {
    public static final int[] PaymentDetailsPriceInfoSmallView = R.styleable.PaymentDetailsPriceInfoSmallView;
    public static final int PaymentDetailsPriceInfoSmallView_info = R.styleable.PaymentDetailsPriceInfoSmallView_info;
    public static final int PaymentDetailsPriceInfoSmallView_title = R.styleable.PaymentDetailsPriceInfoSmallView_title;
}
