/*
 * Binds the order payment error status layout, which is inflated into a caller-supplied parent
 * that then becomes the binding's root. It collects six required children: a pay button,
 * description and status texts, an OrderFlightInfo view and two InformationCardView cards. inflate
 * attaches the views and calls bind on parent. A missing child ends with a NullPointerException
 * naming the first absent id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ic0.ViewIds;
import ic0.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

public final class ViewOrderPaymentErrorStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final OrderFlightInfo flightInfo;

  /**
   * errorCard and noticeCard share a class and differ only by id, so swapping ViewIds.error_card
   * and ViewIds.notice_card would compile and silently exchange them.
   */
  @NonNull
  public final InformationCardView errorCard;

  @NonNull
  public final InformationCardView noticeCard;

  @NonNull
  public final TextView statusTitle;

  private ViewOrderPaymentErrorStatusBinding(@NonNull View rootView, @NonNull Button payButton,
      @NonNull TextView descriptionText, @NonNull OrderFlightInfo flightInfo,
      @NonNull InformationCardView errorCard, @NonNull InformationCardView noticeCard,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.descriptionText = descriptionText;
    this.flightInfo = flightInfo;
    this.errorCard = errorCard;
    this.noticeCard = noticeCard;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPaymentErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly to parent; repeating the call on one parent adds
    // duplicates.
    inflater.inflate(LayoutIds.view_order_payment_error_status, parent);
    // parent becomes the root, so the lookups below search everything it contains.
    return bind(parent);
  }

  /**
   * Lookups run from pay_button to status_title, and the first null result fixes the reported id;
   * a wrong view class throws ClassCastException at its cast.
   */
  @NonNull
  public static ViewOrderPaymentErrorStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.pay_button;
      Button payButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.flight_info;
      OrderFlightInfo flightInfo = (OrderFlightInfo) ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = ViewIds.error_card;
      InformationCardView errorCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = ViewIds.notice_card;
      InformationCardView noticeCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      id = ViewIds.status_title;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      return new ViewOrderPaymentErrorStatusBinding(rootView, payButton, descriptionText,
          flightInfo, errorCard, noticeCard, statusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
