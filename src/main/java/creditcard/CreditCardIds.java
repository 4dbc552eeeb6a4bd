/*
 * Exposes the credit-card screens' view ids from this package's R under unchanged names, so the
 * screens' code can find their views by them. Each field holds the R.id value of the same name and
 * is fixed once the class loads.
 */
package creditcard;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CreditCardIds {
    public static final int agreement_check_box = R.id.agreement_check_box;
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int back_button = R.id.back_button;
    public static final int bank_card_submit_button = R.id.bank_card_submit_button;
    public static final int bank_card_view = R.id.bank_card_view;
    /**
     * The card form's inputs are the card number, CVV, expiry date and holder name ids. The two
     * submit buttons are the bank card one and the fill card one.
     */
    public static final int card_number_input = R.id.card_number_input;
    public static final int cvv_input = R.id.cvv_input;
    public static final int end_guideline = R.id.end_guideline;
    public static final int expiry_date_input = R.id.expiry_date_input;
    public static final int fill_card_submit_button = R.id.fill_card_submit_button;
    public static final int fill_card_view = R.id.fill_card_view;
    public static final int holder_name_input = R.id.holder_name_input;
    public static final int information_secure_view = R.id.information_secure_view;
    public static final int loader_view = R.id.loader_view;
    public static final int logo_image_view = R.id.logo_image_view;
    public static final int separator_view = R.id.separator_view;
    public static final int start_guideline = R.id.start_guideline;
    public static final int title_text_view = R.id.title_text_view;
    public static final int toolbar = R.id.toolbar;
}
