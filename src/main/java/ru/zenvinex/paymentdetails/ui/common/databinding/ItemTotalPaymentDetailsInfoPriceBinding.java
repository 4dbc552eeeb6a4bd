/*
 * Binds the total price info item: a ConstraintLayout root holding a shimmer container, a title
 * text, a divider and a value text. bind resolves the four children in order and builds the
 * binding only when all of them are found. The air and railway bottom segment bindings reuse this
 * same bind to wrap the price block found inside their own layouts.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.LayoutIds;
import resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTotalPaymentDetailsInfoPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View because bind does no cast for it, so any view class at this ID is
   * accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView valueText;

  private ItemTotalPaymentDetailsInfoPriceBinding(@NonNull ConstraintLayout root,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText,
      @NonNull View dividerView, @NonNull TextView valueText) {
    this.root = root;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTotalPaymentDetailsInfoPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalPaymentDetailsInfoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind requires.
    // addView then attaches it only when attachToParent is true, and only with a non-null parent.
    View root = inflater.inflate(LayoutIds.item_total_payment_details_info_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalPaymentDetailsInfoPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = PaymentViewIds.price_info_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = PaymentViewIds.price_info_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = PaymentViewIds.price_info_divider_view;
      // No cast here: the divider is kept as a plain View, unlike the other three lookups.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = PaymentViewIds.price_info_value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout. When this bind is called from a segment binding,
      // rootView is the included price view, not that segment's root.
      return new ItemTotalPaymentDetailsInfoPriceBinding((ConstraintLayout) rootView, shimmerLayout,
          titleText, dividerView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
