/*
 * Exposes the order screen's view ids as int fields, copied from R.id when the class initialises.
 * Most fields share their R.id name, and the button fields are where the names differ. Code that
 * looks up a view by one of these names gets the view that the copied id points to.
 */
package orderresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class OrderViewIds {
    /**
     * Fields are sorted alphabetically, so the ordinal text views, first through sixteenth, do not
     * appear in numeric order.
     */
    public static final int barrier = R.id.barrier;
    public static final int complete_image_view = R.id.complete_image_view;
    public static final int complete_items_list = R.id.complete_items_list;
    public static final int complete_second_text_view = R.id.complete_second_text_view;
    public static final int complete_third_text_view = R.id.complete_third_text_view;
    public static final int eighth_text_view = R.id.eighth_text_view;
    public static final int eleventh_text_view = R.id.eleventh_text_view;
    public static final int fifteenth_text_view = R.id.fifteenth_text_view;
    public static final int fifth_text_view = R.id.fifth_text_view;
    /**
     * first_button reads R.id.cancel_button, so code that looks up first_button gets the cancel
     * button view.
     */
    public static final int first_button = R.id.cancel_button;
    public static final int first_text_view = R.id.first_text_view;
    public static final int fourteenth_text_view = R.id.fourteenth_text_view;
    public static final int fourth_text_view = R.id.fourth_text_view;
    public static final int items_list = R.id.items_list;
    public static final int ninth_text_view = R.id.ninth_text_view;
    public static final int pay_ticket_button = R.id.pay_ticket_button;
    public static final int primary_button = R.id.primary_button;
    /**
     * second_button reads R.id.cancel_payment_button.
     */
    public static final int second_button = R.id.cancel_payment_button;
    public static final int second_text_view = R.id.second_text_view;
    public static final int segment_label_view = R.id.segment_label_view;
    public static final int segment_shimmer_layout = R.id.segment_shimmer_layout;
    public static final int seventh_text_view = R.id.seventh_text_view;
    public static final int shimmer_layout = R.id.shimmer_layout;
    public static final int sixteenth_text_view = R.id.sixteenth_text_view;
    public static final int sixth_text_view = R.id.sixth_text_view;
    public static final int tenth_text_view = R.id.tenth_text_view;
    /**
     * third_button reads R.id.change_payment_type_button, which is the third of the differently
     * named button ids.
     */
    public static final int third_button = R.id.change_payment_type_button;
    public static final int third_text_view = R.id.third_text_view;
    public static final int thirteenth_text_view = R.id.thirteenth_text_view;
    public static final int twelfth_text_view = R.id.twelfth_text_view;
}
