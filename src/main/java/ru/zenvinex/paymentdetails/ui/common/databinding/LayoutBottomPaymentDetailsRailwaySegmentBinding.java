/*
 * Binds the railway bottom segment with the same structure as the air segment binding: a
 * LinearLayout root with a RecyclerView, a header text and an included price block wrapped in
 * ItemTotalPaymentDetailsInfoPriceBinding. It looks up the same segment_recycler_view,
 * segment_header_text and segment_price_info IDs. It differs only in inflating
 * LayoutIds.layout_bottom_payment_details_railway_segment.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomPaymentDetailsRailwaySegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  /**
   * A nested binding built from the included price view. Reading it gives the inner views without
   * further lookups.
   */
  @NonNull
  public final ItemTotalPaymentDetailsInfoPriceBinding priceInfo;

  private LayoutBottomPaymentDetailsRailwaySegmentBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView headerText,
      @NonNull ItemTotalPaymentDetailsInfoPriceBinding priceInfo) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.priceInfo = priceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomPaymentDetailsRailwaySegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsRailwaySegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root that bind expects. Attaching
    // it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_bottom_payment_details_railway_segment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsRailwaySegmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = PaymentViewIds.segment_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = PaymentViewIds.segment_header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The block is found first as a plain View, so a missing block reports segment_price_info.
      // Its children are checked only afterwards, by the nested bind.
      id = PaymentViewIds.segment_price_info;
      View priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }
      // Errors raised inside this nested bind propagate out of this method and name the inner
      // missing ID rather than segment_price_info.
      ItemTotalPaymentDetailsInfoPriceBinding binding_priceInfo = ItemTotalPaymentDetailsInfoPriceBinding.bind(priceInfo);

      return new LayoutBottomPaymentDetailsRailwaySegmentBinding((LinearLayout) rootView,
          recyclerView, headerText, binding_priceInfo);
    }
    // id is the last lookup ID assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
