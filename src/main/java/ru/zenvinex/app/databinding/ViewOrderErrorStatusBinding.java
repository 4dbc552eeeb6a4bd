/*
 * Binds an order error-status layout: a button, a title, a ConstraintLayout Group, flight-info and
 * receipts-list custom views, an icon and two texts. inflate puts the layout's views into the
 * given parent and binds against that parent, so the parent is the root. bind looks up eight IDs
 * in a fixed order and returns only when all are present. Otherwise it throws, naming the first
 * absent one.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.mainflow.order.ui.order.ReceiptsListView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

public final class ViewOrderErrorStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references; it is not a
   * container, so those views are not beneath it.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final OrderFlightInfo flightInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ReceiptsListView receiptsList;

  /**
   * Filled from the status_text ID, and secondText from error_secondary_text, so the field names
   * do not match their IDs.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ViewOrderErrorStatusBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull TextView titleText, @NonNull Group contentGroup,
      @NonNull OrderFlightInfo flightInfo, @NonNull ImageView icon,
      @NonNull ReceiptsListView receiptsList, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.flightInfo = flightInfo;
    this.icon = icon;
    this.receiptsList = receiptsList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation; a null parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent immediately; the following bind then searches beneath
    // parent.
    inflater.inflate(LayoutIds.view_order_error_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderErrorStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Example: if button and title_text exist but content_group does not, the error names
      // content_group, and flight_info onward is never searched.
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.flight_info;
      // The generic result is cast to OrderFlightInfo at this assignment. A view of another class
      // under flight_info therefore throws ClassCastException here, not the missing-view error.
      OrderFlightInfo flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.receipts_list;
      ReceiptsListView receiptsList = ViewBindings.findChildViewById(rootView, id);
      if (receiptsList == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.error_secondary_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ViewOrderErrorStatusBinding(rootView, button, titleText, contentGroup, flightInfo,
          icon, receiptsList, firstText, secondText);
    }
    // Reached only through a break; id then holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
