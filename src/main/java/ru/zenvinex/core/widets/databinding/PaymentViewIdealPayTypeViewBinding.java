/*
 * Binds the row laid out by paymentViewIdealPayTypeView. The layout is inflated into the caller's
 * container, and that container becomes the binding's root, under which a logo, title, radio
 * button and subtitle view are found. Lookup runs in that fixed order and throws on the first view
 * not found, so all four public fields are non-null in any binding returned.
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

public final class PaymentViewIdealPayTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Taken from the payTypeInfo ID, the same ID the Google Pay type binding uses for its price
   * view.
   */
  @NonNull
  public final TextView subtitleView;

  private PaymentViewIdealPayTypeViewBinding(@NonNull View rootView, @NonNull ImageView logoView,
      @NonNull TextView titleView, @NonNull RadioButton radioButton,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.titleView = titleView;
    this.radioButton = radioButton;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewIdealPayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; with a non-null parent it is parent itself, which is why bind
    // receives parent directly.
    inflater.inflate(Layouts.paymentViewIdealPayTypeView, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewIdealPayTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.idealLogo;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, so
      // the logo must sit somewhere under the container.
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = Ids.payTypeTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.payTypeRadio;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = Ids.payTypeInfo;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new PaymentViewIdealPayTypeViewBinding(rootView, logoView, titleView, radioButton,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
