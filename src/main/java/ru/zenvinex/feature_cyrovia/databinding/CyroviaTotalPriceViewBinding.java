/*
 * Binds the total price block: a container, its price text, two row views and the pay button. bind
 * looks up the five IDs in one loop and fails on the first one that is missing. It then casts each
 * found view to the type of its field.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.R;

/** Binds the total price block (layout cyrovia_total_price_view) included in the baggage purchase screen. */
public final class CyroviaTotalPriceViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout totalPriceContainer;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final View firstRow;

    @NonNull
    public final View secondRow;

    @NonNull
    public final Button payButton;

    private CyroviaTotalPriceViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout totalPriceContainer, @NonNull TextView totalPriceText, @NonNull View firstRow, @NonNull View secondRow, @NonNull Button payButton) {
        this.rootView = rootView;
        this.totalPriceContainer = totalPriceContainer;
        this.totalPriceText = totalPriceText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.payButton = payButton;
    }

    @NonNull
    public static CyroviaTotalPriceViewBinding bind(@NonNull View view) {
        // The order of the IDs fixes the indexes used below: 0 is the container, 1 the text, 2 and
        // 3 the rows, and 4 the button.
        int[] ids = {R.id.totalPriceContainer, R.id.totalPriceText, R.id.firstRow, R.id.secondRow, R.id.payButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // For example, if firstRow is absent, the loop stops at i = 2 and the message
                // names that ID.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // These casts throw if the layout's views have other types than the fields expect.
        return new CyroviaTotalPriceViewBinding((LinearLayout) view, (LinearLayout) views[0], (TextView) views[1], views[2], views[3], (Button) views[4]);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
