/*
 * Wraps an order price-info item whose inflated root is itself a PaymentDetailsPriceInfoSmallView,
 * so there are no child lookups. inflate builds the view, and bind casts it into the binding.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import orderresources.OrderLayoutIds;

import ru.zenvinex.paymentdetails.common.ui.view.PaymentDetailsPriceInfoSmallView;

public final class ItemCompleteOrderPriceInfoBinding implements ViewBinding {
  @NonNull
  private final PaymentDetailsPriceInfoSmallView rootView;

  private ItemCompleteOrderPriceInfoBinding(@NonNull PaymentDetailsPriceInfoSmallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PaymentDetailsPriceInfoSmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteOrderPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here, since the third argument is false, so parent only supplies
   * layout parameters. When attachToParent is true, the root is added afterwards with addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemCompleteOrderPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayoutIds.item_complete_order_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only null is rejected; a root of any other view type fails the cast with a ClassCastException.
   */
  @NonNull
  public static ItemCompleteOrderPriceInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCompleteOrderPriceInfoBinding((PaymentDetailsPriceInfoSmallView) rootView);
  }
}
