/*
 * Re-exports seven layout resource ids from the app's R class as int constants under the same
 * names. The main-flow screens can read them through this holder. The private constructor keeps
 * the class from being instantiated.
 */
package ic0;

import ru.zenvinex.R;

/**
 * The layouts of the main-flow order screens, as their view-binding classes look them up.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int refund_pop_up_layout = R.layout.refund_pop_up_layout;
    public static final int second_step_warning = R.layout.second_step_warning;
    public static final int shimmer_view = R.layout.shimmer_view;
    public static final int shimmered_addon = R.layout.shimmered_addon;
    public static final int view_order_flight_info = R.layout.view_order_flight_info;
    public static final int view_order_payment_error_status = R.layout.view_order_payment_error_status;
    public static final int view_order_status_processing = R.layout.view_order_status_processing;
}
