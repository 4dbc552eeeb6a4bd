/*
 * Binds the main order-status layout: a button, a title, flight-info, actions and receipts-list
 * custom views, a status text, a ConstraintLayout Barrier, an icon and an information card.
 * inflate adds the layout's views into the given parent and binds against that parent, so the
 * parent is the root. bind resolves nine IDs in a fixed order and builds the binding only when all
 * are present. Otherwise it throws, naming the first missing ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.CompatTextView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.mainflow.order.ui.order.ReceiptsListView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderActionsView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

public final class ViewOrderStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  /**
   * Filled from the status_title_text ID; icon likewise comes from status_icon.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final OrderFlightInfo flightInfo;

  @NonNull
  public final OrderActionsView actionsView;

  @NonNull
  public final ReceiptsListView receiptsList;

  /**
   * Bound as CompatTextView, so the view under status_text in this layout must be of that class or
   * the cast in bind fails.
   */
  @NonNull
  public final CompatTextView statusText;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references; it is still a view
   * with an ID, so bind requires it like any child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final InformationCardView cardView;

  private ViewOrderStatusBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull TextView titleText, @NonNull OrderFlightInfo flightInfo,
      @NonNull OrderActionsView actionsView, @NonNull ReceiptsListView receiptsList,
      @NonNull CompatTextView statusText, @NonNull Barrier barrier, @NonNull ImageView icon,
      @NonNull InformationCardView cardView) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.flightInfo = flightInfo;
    this.actionsView = actionsView;
    this.receiptsList = receiptsList;
    this.statusText = statusText;
    this.barrier = barrier;
    this.icon = icon;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation; a null parent throws with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent immediately; bind below then searches beneath parent for
    // every required child.
    inflater.inflate(LayoutIds.view_order_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Example: if button and status_title_text exist but flight_info does not, the error names
      // flight_info and the later six IDs are never searched.
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.status_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.flight_info;
      OrderFlightInfo flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = ViewIds.actions_view;
      // The generic result is cast to OrderActionsView at this assignment, so a different view
      // class under actions_view throws ClassCastException here.
      OrderActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = ViewIds.receipts_list;
      ReceiptsListView receiptsList = ViewBindings.findChildViewById(rootView, id);
      if (receiptsList == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      CompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      // A Barrier can be absent from a layout variant; in that case it is reported by ID like any
      // other missing child.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.status_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.card_view;
      // Last in the order, so a missing card_view is reported only when the eight lookups before
      // it all succeeded.
      InformationCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new ViewOrderStatusBinding(rootView, button, titleText, flightInfo, actionsView,
          receiptsList, statusText, barrier, icon, cardView);
    }
    // Reached only through a break; id holds the first ID that was not found, and getResourceName
    // gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
