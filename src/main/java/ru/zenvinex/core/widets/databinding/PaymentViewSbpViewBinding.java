/*
 * Binds the row laid out by paymentViewSbpView by inflating that layout into a caller-supplied
 * container. That container is then treated as the root from which a logo, title, radio button and
 * subtitle are found. The private constructor is reached only from bind after every lookup
 * succeeds, so callers obtain instances solely through inflate or bind.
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

public final class PaymentViewSbpViewBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; because inflate hands bind the parent, this may hold views
   * beyond this row's own children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleView;

  private PaymentViewSbpViewBinding(@NonNull View rootView, @NonNull ImageView logoView,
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
  public static PaymentViewSbpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here keeps the failure at the entry point; the annotation alone does not stop
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.paymentViewSbpView, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewSbpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.sbpLogo;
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

      return new PaymentViewSbpViewBinding(rootView, logoView, titleView, radioButton,
          subtitleView);
    }
    // id still holds the ID whose lookup failed, since each step assigns it before searching; the
    // message therefore names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
