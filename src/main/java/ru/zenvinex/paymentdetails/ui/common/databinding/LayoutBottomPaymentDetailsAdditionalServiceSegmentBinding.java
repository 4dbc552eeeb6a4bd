/*
 * Binds the additional service segment layout, whose root is itself a RecyclerView, so the binding
 * holds one view under two names.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * The same object as root, offered as a named field alongside getRoot.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RecyclerView itself. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_bottom_payment_details_additional_service_segment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding bind(
      @NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the RecyclerView is the root. A root of any other class fails
    // this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding((RecyclerView) rootView,
        recyclerView);
  }
}
