/*
 * Binds a payment-type chooser and two text views from a layout that is inflated straight into a
 * caller's parent rather than under a root of its own. inflate attaches the views to that parent
 * and then binds against the same parent, so getRoot returns the parent. bind finds the three
 * views in a fixed order and, if any lookup fails, throws an exception naming the first missing
 * one.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.mainflow.step_payment.payment_selection.view.OrderPaymentTypeChooserView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChoosePaymentTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderPaymentTypeChooserView paymentTypeChooser;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemChoosePaymentTypeBinding(@NonNull View rootView,
      @NonNull OrderPaymentTypeChooserView paymentTypeChooser, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.paymentTypeChooser = paymentTypeChooser;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePaymentTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path below. Example: the chooser and title are found but
    // the subtitle lookup returns null, so id still holds ViewIds.subtitle_text when the message
    // is built.
    missingId: {
      id = ViewIds.payment_type_chooser;
      OrderPaymentTypeChooserView paymentTypeChooser = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeChooser == null) {
        break missingId;
      }

      id = ViewIds.payment_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemChoosePaymentTypeBinding(rootView, paymentTypeChooser, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemChoosePaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views itself, which is why
    // bind is given the parent.
    inflater.inflate(LayoutIds.item_choose_payment_type, parent);
    return bind(parent);
  }
}
