/*
 * Binds an order trip subtitle item whose layout is a single TextView, exposed both as the root
 * and as subtitleView. inflate inflates without attaching and adds the root to parent only when
 * asked. bind checks for null and casts the root.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import orderresources.OrderLayoutIds;

public final class ItemCompleteOrderTripSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so text or style set through this field changes the root itself.
   */
  @NonNull
  public final TextView subtitleView;

  private ItemCompleteOrderTripSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteOrderTripSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteOrderTripSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayoutIds.item_complete_order_trip_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteOrderTripSubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root is cast to TextView once for the field and once for
    // the root, so a root of another type throws ClassCastException before any binding is built.
    TextView subtitleView = (TextView) rootView;
    return new ItemCompleteOrderTripSubtitleBinding((TextView) rootView, subtitleView);
  }
}
