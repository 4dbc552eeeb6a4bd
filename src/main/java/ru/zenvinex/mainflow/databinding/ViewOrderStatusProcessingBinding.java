/*
 * Binds the order status processing layout, which has two required children: an OrderFlightInfo
 * and an InformationCardView. Both are found under a caller-supplied parent after inflate attaches
 * the layout to it. The parent becomes the root returned by getRoot.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ic0.ViewIds;
import ic0.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

public final class ViewOrderStatusProcessingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderFlightInfo flightInfo;

  @NonNull
  public final InformationCardView processingCard;

  private ViewOrderStatusProcessingBinding(@NonNull View rootView,
      @NonNull OrderFlightInfo flightInfo, @NonNull InformationCardView processingCard) {
    this.rootView = rootView;
    this.flightInfo = flightInfo;
    this.processingCard = processingCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name, since @NonNull gives no run-time check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; repeating the call on one parent adds a second set.
    inflater.inflate(LayoutIds.view_order_status_processing, parent);
    return bind(parent);
  }

  /**
   * flight_info is checked before processing_card, so it is the id reported when both are missing.
   * ViewIds.flight_info is the same constant used in ViewOrderPaymentErrorStatusBinding, but each
   * binding searches only its own root.
   */
  @NonNull
  public static ViewOrderStatusProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.flight_info;
      OrderFlightInfo flightInfo = (OrderFlightInfo) ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = ViewIds.processing_card;
      InformationCardView processingCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (processingCard == null) {
        break missingId;
      }

      return new ViewOrderStatusProcessingBinding(rootView, flightInfo, processingCard);
    }
    // id still holds the lookup that failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
