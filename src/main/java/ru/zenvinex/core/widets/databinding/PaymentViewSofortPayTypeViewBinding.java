/*
 * Binds the row laid out by paymentViewSofortPayTypeView. inflate places the layout's children
 * inside the given parent and binds that parent. bind finds title, radio button, logo and subtitle
 * in that order and returns only when all are found, otherwise throwing with the missing
 * resource's name.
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

public final class PaymentViewSofortPayTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView logoView;

  /**
   * Found under payTypeInfo, so the layout must give that ID to a TextView; a different view type
   * there fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextView subtitleView;

  private PaymentViewSofortPayTypeViewBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull RadioButton radioButton, @NonNull ImageView logoView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.radioButton = radioButton;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewSofortPayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.paymentViewSofortPayTypeView, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewSofortPayTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one error path below. The order of lookups decides
    // which ID is reported when several are missing, here the title first.
    missingId: {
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

      id = Ids.sofortLogo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = Ids.payTypeInfo;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new PaymentViewSofortPayTypeViewBinding(rootView, titleView, radioButton, logoView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
