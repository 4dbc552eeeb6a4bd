/*
 * Binds a single price-details view inside a LinearLayout root for an order item. inflate creates
 * the layout detached, and bind looks the view up by ID and throws if it is absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import resources.ViewIds;
import resources.LayoutIds;

import ru.zenvinex.paymentdetails.order.ui.view.CompleteOrderPaymentDetailsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCompletePriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompleteOrderPaymentDetailsView priceDetails;

  private ItemCompletePriceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CompleteOrderPaymentDetailsView priceDetails) {
    this.rootView = rootView;
    this.priceDetails = priceDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletePriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletePriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below attaches it only when asked to, and then parent
    // must not be null.
    View root = inflater.inflate(LayoutIds.item_complete_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompletePriceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.priceDetails;
      CompleteOrderPaymentDetailsView priceDetails =
          (CompleteOrderPaymentDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (priceDetails == null) {
        break missingId;
      }

      // Both casts, of the child to CompleteOrderPaymentDetailsView and of the root to
      // LinearLayout, fail with a ClassCastException if the layout uses other types.
      return new ItemCompletePriceInfoBinding((LinearLayout) rootView, priceDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
