package creditcard;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CreditCardLayouts {
    public static final int credit_card_fragment_bank_card = R.layout.credit_card_fragment_bank_card;
    public static final int credit_card_fragment_fill_card = R.layout.credit_card_fragment_fill_card;
    public static final int credit_card_view_card = R.layout.credit_card_view_card;
    public static final int layout_secure_info_bottom_sheet = R.layout.layout_secure_info_bottom_sheet;
}
