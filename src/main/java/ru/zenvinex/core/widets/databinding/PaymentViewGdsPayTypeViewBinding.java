/*
 * Binds a pay-type row whose layout is inflated straight into a caller's container. inflate adds
 * the layout's children to parent and passes parent itself to bind. bind finds the title, radio
 * button, subtitle and price views beneath it and keeps them in one immutable holder, or throws
 * instead of returning a partial binding if any of them is absent.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.Ids;
import res.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentViewGdsPayTypeViewBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the caller's parent rather than a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  private PaymentViewGdsPayTypeViewBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull RadioButton radioButton, @NonNull TextView subtitleView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.radioButton = radioButton;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewGdsPayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children need a container to be added to, so a null parent is rejected here with a plain
    // message before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.paymentViewGdsPayTypeView, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewGdsPayTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the error below
    // names the first missing view. For example, if the title is found but payTypeRadio is absent,
    // the message reports that radio's resource name.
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

      id = Ids.payTypeDescription;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.payTypeInfo;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new PaymentViewGdsPayTypeViewBinding(rootView, titleView, radioButton, subtitleView,
          priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
