/*
 * Re-exports forty view ids from the app's R class as int constants under the same names, for the
 * main-flow order screens. The ids cover cards, icons, labels, texts, placeholders, buttons, a
 * loader, a switch and a web view. Each constant holds only the R.id value. A view is found by
 * looking that id up in an inflated layout, for example with findViewById or a binding. The class
 * holds no state and no logic, and the private constructor keeps it from being instantiated.
 */
package ic0;

import ru.zenvinex.R;

/**
 * The view ids of the main-flow order screens, as their view-binding classes look them up.
 */
public final class ViewIds {
    /**
     * Not instantiable; the class serves only as a namespace for its static constants.
     */
    private ViewIds() {
    }

    public static final int airline_icon = R.id.airline_icon;
    public static final int airline_name = R.id.airline_name;
    public static final int amount_label = R.id.amount_label;
    public static final int amount_text = R.id.amount_text;
    public static final int arrival_icon = R.id.arrival_icon;
    public static final int arrival_label = R.id.arrival_label;
    public static final int arrow_icon = R.id.arrow_icon;
    /**
     * barrier and content_barrier point at two separate R.id entries, as do title and
     * title_placeholder; one name cannot stand in for the other.
     */
    public static final int barrier = R.id.barrier;
    public static final int booking_code_text = R.id.booking_code_text;
    public static final int content_barrier = R.id.content_barrier;
    public static final int content_layout = R.id.content_layout;
    public static final int description_text = R.id.description_text;
    public static final int divider = R.id.divider;
    public static final int duration_label = R.id.duration_label;
    public static final int error_card = R.id.error_card;
    public static final int first_icon = R.id.first_icon;
    public static final int flight_info = R.id.flight_info;
    public static final int icon_widget = R.id.icon_widget;
    public static final int info_card = R.id.info_card;
    public static final int ll_refund_popup_drop_down = R.id.ll_refund_popup_drop_down;
    public static final int loader = R.id.loader;
    public static final int message = R.id.message;
    public static final int notice_card = R.id.notice_card;
    public static final int origin_icon = R.id.origin_icon;
    public static final int origin_label = R.id.origin_label;
    public static final int pay_button = R.id.pay_button;
    public static final int processing_card = R.id.processing_card;
    public static final int second_icon = R.id.second_icon;
    public static final int status_text = R.id.status_text;
    public static final int status_title = R.id.status_title;
    public static final int subtitle = R.id.subtitle;
    public static final int switch_view = R.id.switch_view;
    public static final int tags = R.id.tags;
    public static final int third_icon = R.id.third_icon;
    public static final int title = R.id.title;
    public static final int title_placeholder = R.id.title_placeholder;
    public static final int toggle_button = R.id.toggle_button;
    public static final int value_placeholder = R.id.value_placeholder;
    public static final int value_view = R.id.value_view;
    public static final int web_view = R.id.web_view;
}
