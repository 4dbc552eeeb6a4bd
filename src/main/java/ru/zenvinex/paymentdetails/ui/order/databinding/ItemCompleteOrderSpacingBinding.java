/*
 * Wraps an order spacing item whose whole layout is a single Space view. inflate builds it and
 * adds it to a parent only on request, and bind checks the root for null and casts it.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import orderresources.OrderLayoutIds;

public final class ItemCompleteOrderSpacingBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemCompleteOrderSpacingBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout attributes on the root element are not turned into layout
   * parameters, so the caller sets them when adding the view.
   */
  @NonNull
  public static ItemCompleteOrderSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteOrderSpacingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayoutIds.item_complete_order_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only check is for null. A root that is not a Space fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static ItemCompleteOrderSpacingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCompleteOrderSpacingBinding((Space) rootView);
  }
}
