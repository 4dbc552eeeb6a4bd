/*
 * Gives typed access to three payment-details placeholder views that sit under a parent supplied
 * by the caller. The only inflate form adds the layout's content to parent and binds parent
 * itself, so the binding's root is that parent rather than a view of its own. bind looks up the
 * three placeholders in order and throws a NullPointerException naming the first one absent.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Step1PaymentDetailsShimmersLayoutBinding implements ViewBinding {
  /**
   * Typed only as View, since the root is whatever view was passed to bind.
   */
  @NonNull
  private final View rootView_;

  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  private Step1PaymentDetailsShimmersLayoutBinding(@NonNull View rootView,
      @NonNull View placeholder1, @NonNull View placeholder2, @NonNull View placeholder3) {
    this.rootView_ = rootView;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static Step1PaymentDetailsShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check gives a clear parent
    // error before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // rather than a returned root.
    inflater.inflate(LayoutIds.step1PaymentDetailsShimmersLayout, parent);
    return bind(parent);
  }

  @NonNull
  public static Step1PaymentDetailsShimmersLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = ViewIds.paymentDetailsPlaceholder1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = ViewIds.paymentDetailsPlaceholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = ViewIds.paymentDetailsPlaceholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      return new Step1PaymentDetailsShimmersLayoutBinding(rootView, placeholder1, placeholder2,
          placeholder3);
    }
    // For example, with placeholder 1 present and placeholder 2 absent, the message names
    // placeholder 2 and placeholder 3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
