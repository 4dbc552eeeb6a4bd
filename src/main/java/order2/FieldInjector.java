/*
 * Stores the given PriceFormatter in the fragment's currencyTool field, nothing more.
 */
package order2;

import app.format.PriceFormatter;

public final class FieldInjector {

    public static void inject(OrderFragment orderFragment, PriceFormatter priceFormatter) {
        orderFragment.currencyTool = priceFormatter;
    }
}
