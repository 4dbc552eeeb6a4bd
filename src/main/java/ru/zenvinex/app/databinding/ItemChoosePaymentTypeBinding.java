/*
 * Binds a list item for choosing a payment type: a title, a subtitle and a payment-type chooser
 * view inside a LinearLayout root. inflate builds the item detached and delegates to bind, which
 * looks up each child by ID and throws on the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import resources.ViewIds;
import resources.LayoutIds;

import ru.zenvinex.feature_payment_view.view.OrderPaymentTypeChooserView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChoosePaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderPaymentTypeChooserView paymentTypeChooser;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemChoosePaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull OrderPaymentTypeChooserView paymentTypeChooser, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.paymentTypeChooser = paymentTypeChooser;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. With attachToParent true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_choose_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.paymentTypeChooser;
      // The cast expects an OrderPaymentTypeChooserView under this ID and fails with a
      // ClassCastException otherwise.
      OrderPaymentTypeChooserView paymentTypeChooser =
          (OrderPaymentTypeChooserView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeChooser == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast assumes the item's top-level view is a LinearLayout.
      return new ItemChoosePaymentTypeBinding((LinearLayout) rootView, paymentTypeChooser,
          subtitleText, titleText);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
