/*
 * Binds an order-processing status layout: a flight-info custom view, a loader view and a status
 * text. inflate puts the layout's views into the given parent and binds on that parent, which then
 * serves as the root. bind resolves three IDs in order and returns a binding only when all are
 * found. Otherwise it throws, naming the first ID missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.CompatTextView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

public final class ViewOrderStatusProcessingBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view passed straight to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderFlightInfo flightInfo;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final CompatTextView statusText;

  private ViewOrderStatusProcessingBinding(@NonNull View rootView,
      @NonNull OrderFlightInfo flightInfo, @NonNull LoaderView loader,
      @NonNull CompatTextView statusText) {
    this.rootView = rootView;
    this.flightInfo = flightInfo;
    this.loader = loader;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check despite the annotation; a null parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the new views to parent, so the caller must not
    // add them again.
    inflater.inflate(LayoutIds.view_order_status_processing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderStatusProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run flight_info, loader, status_text. If flight_info resolves but loader does not,
      // the error names loader and status_text is never searched.
      id = ViewIds.flight_info;
      OrderFlightInfo flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      // The result is cast to CompatTextView here, so a plain TextView under status_text throws
      // ClassCastException rather than the missing-view error.
      CompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewOrderStatusProcessingBinding(rootView, flightInfo, loader, statusText);
    }
    // id still holds the failed lookup's ID, which getResourceName expands into the resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
