/*
 * Binds the air bottom segment: a LinearLayout root holding a RecyclerView, a header TextView and
 * an included price block. bind finds the three children by ID. It then hands the price block view
 * to ItemTotalPaymentDetailsInfoPriceBinding.bind, so the result nests a second binding rather
 * than a raw view.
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

public final class LayoutBottomPaymentDetailsAirSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  /**
   * A nested binding over the included price view. Through this one field a caller reaches its
   * shimmer, title, divider and value views.
   */
  @NonNull
  public final ItemTotalPaymentDetailsInfoPriceBinding priceInfo;

  private LayoutBottomPaymentDetailsAirSegmentBinding(@NonNull LinearLayout root,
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
  public static LayoutBottomPaymentDetailsAirSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsAirSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root that bind expects. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_bottom_payment_details_air_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsAirSegmentBinding bind(@NonNull View rootView) {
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

      id = PaymentViewIds.segment_price_info;
      View priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if a child inside the price block is
      // missing. That exception escapes this method unchanged, and its message names the inner ID,
      // not segment_price_info.
      ItemTotalPaymentDetailsInfoPriceBinding binding_priceInfo = ItemTotalPaymentDetailsInfoPriceBinding.bind(priceInfo);

      return new LayoutBottomPaymentDetailsAirSegmentBinding((LinearLayout) rootView, recyclerView,
          headerText, binding_priceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
