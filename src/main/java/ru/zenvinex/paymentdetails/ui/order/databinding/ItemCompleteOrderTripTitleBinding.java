/*
 * Binds an order trip title item whose only view is the root TextView, which is also exposed as
 * titleView. inflate never attaches during inflation and adds the root to parent afterwards if
 * attachToParent is set. bind checks for null and casts.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import orderresources.OrderLayoutIds;

public final class ItemCompleteOrderTripTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleView;

  private ItemCompleteOrderTripTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteOrderTripTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemCompleteOrderTripTitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayoutIds.item_complete_order_trip_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteOrderTripTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleView and the root are one object, and a root of another type throws ClassCastException.
    TextView titleView = (TextView) rootView;
    return new ItemCompleteOrderTripTitleBinding((TextView) rootView, titleView);
  }
}
