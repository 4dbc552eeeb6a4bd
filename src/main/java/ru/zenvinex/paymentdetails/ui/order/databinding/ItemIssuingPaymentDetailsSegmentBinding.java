/*
 * Binds an issuing payment-details segment card: a MaterialCardView root holding a label TextView
 * and a ShimmerFrameLayout. inflate inflates the card without attaching and adds it to parent when
 * attachToParent is set. It then calls bind, which looks up the two children by id and reuses the
 * root as cardView. A missing child makes bind throw a NullPointerException naming that child's
 * id.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import orderresources.OrderLayoutIds;
import orderresources.OrderViewIds;

public final class ItemIssuingPaymentDetailsSegmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView labelView;

  /**
   * The same object as the root, reached through the cast in bind rather than through an id
   * lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ItemIssuingPaymentDetailsSegmentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelView, @NonNull MaterialCardView cardView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuingPaymentDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuingPaymentDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayoutIds.item_issuing_payment_details_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuingPaymentDetailsSegmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still names the child that was
    // absent.
    int id;
    missingId: {
      id = OrderViewIds.segment_label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The card is the root itself, so this step cannot break out. A root that is not a
      // MaterialCardView throws ClassCastException here, after the label was found but before the
      // shimmer lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = OrderViewIds.segment_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ItemIssuingPaymentDetailsSegmentBinding((MaterialCardView) rootView, labelView, cardView, shimmerLayout);
    }
    // getResourceName resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
