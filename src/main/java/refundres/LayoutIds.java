/*
 * Re-exports layout ids from this package's R class as constants, so code can inflate the refund
 * screens and the reason list items through one holder. Each constant breaks at compile time if
 * its layout resource is renamed or removed.
 */
package refundres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int refund_compose_fragment = R.layout.refund_compose_fragment;
    public static final int refund_content = R.layout.refund_content;
    public static final int refund_extange_calendar_fragment = R.layout.refund_extange_calendar_fragment;
    public static final int refund_fragment = R.layout.refund_fragment;
    /**
     * The hint and text layouts come in two pairs: one pair for the dropdown and one for the plain
     * reason item.
     */
    public static final int refund_item_reason_dropdown_hint = R.layout.refund_item_reason_dropdown_hint;
    public static final int refund_item_reason_dropdown_text = R.layout.refund_item_reason_dropdown_text;
    public static final int refund_item_reason_hint = R.layout.refund_item_reason_hint;
    public static final int refund_item_reason_text = R.layout.refund_item_reason_text;
}
