/*
 * Binds the meal item layout to typed view references. inflate builds the view tree from
 * LayoutIds.item_payment_details_meal and then calls bind, which looks up the two TextView
 * children by ID and wraps them together with the root. A caller can either inflate fresh views or
 * pass an already inflated root to bind. Both paths end in bind, so a layout missing either child
 * fails the same way.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentDetailsMealBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemPaymentDetailsMealBinding(@NonNull ConstraintLayout root,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPaymentDetailsMealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. Passing false
    // for attachToParent keeps the null parent from being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailsMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters and attaching happens
    // separately below. If attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(LayoutIds.item_payment_details_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailsMealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = PaymentViewIds.meal_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = PaymentViewIds.meal_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemPaymentDetailsMealBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    // id still holds the ID of the lookup that failed, because each break comes right after that
    // lookup's assignment. For example, if meal_second_text is absent, the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
