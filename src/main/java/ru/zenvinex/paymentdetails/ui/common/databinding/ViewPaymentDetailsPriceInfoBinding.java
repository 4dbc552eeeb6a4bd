/*
 * Binds a payment-details price row whose layout is inflated straight into a caller-supplied
 * parent, so that parent serves as the binding's root. inflate adds the layout's views to the
 * parent and hands it to bind, which finds a title TextView and a value TextView beneath it by id.
 * If either child is absent, bind throws a NullPointerException naming the missing id, so a
 * binding never holds a null view.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonresources.PaymentDetailsLayoutIds;
import commonresources.PaymentDetailsViewIds;

public final class ViewPaymentDetailsPriceInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private ViewPaymentDetailsPriceInfoBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentDetailsPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(PaymentDetailsLayoutIds.view_payment_details_price_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentDetailsPriceInfoBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the id that failed. With
    // both children absent, title_view is reported because it is looked up first.
    int id;
    missingId: {
      id = PaymentDetailsViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = PaymentDetailsViewIds.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ViewPaymentDetailsPriceInfoBinding(rootView, titleView, valueView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
