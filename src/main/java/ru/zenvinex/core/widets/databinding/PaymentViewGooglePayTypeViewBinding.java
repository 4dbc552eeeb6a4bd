/*
 * Binds the row laid out by paymentViewGooglePayTypeView by inflating it directly into the given
 * container and then finding five child views under that container: title, logo, subtitle, radio
 * button and price. The views are looked up in the order they are passed to the private
 * constructor. The first one that is absent aborts binding with an exception naming its resource,
 * so no binding exists with a null view.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.Ids;
import res.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentViewGooglePayTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView logoView;

  /**
   * Filled from the view with ID payTypeTitle, while titleView comes from googlePayTitle; both IDs
   * must exist under the root.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView priceView;

  private PaymentViewGooglePayTypeViewBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull ImageView logoView, @NonNull TextView subtitleView,
      @NonNull RadioButton radioButton, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.radioButton = radioButton;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewGooglePayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate depends on a non-null parent both to receive the inflated children and to serve as
    // the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's
    // children become parent's children and the returned view is not kept.
    inflater.inflate(Layouts.paymentViewGooglePayTypeView, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewGooglePayTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.googlePayTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.googlePayLogo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = Ids.payTypeTitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.payTypeRadio;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = Ids.payTypeInfo;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new PaymentViewGooglePayTypeViewBinding(rootView, titleView, logoView, subtitleView,
          radioButton, priceView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
