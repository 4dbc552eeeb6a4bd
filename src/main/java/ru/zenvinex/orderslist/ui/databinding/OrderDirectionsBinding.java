/*
 * Binds a LinearLayout block that shows the departure and arrival city, date and time of a leg
 * plus a duration, keeping each view as a final field. The inflate overloads create the layout and
 * hand its root to bind. bind resolves the views in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. The directionsLayout field and the
 * private root field refer to the same object.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.FragmentLayouts;
import app.ids2.ViewIds;

public final class OrderDirectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout directionsContainer;

  @NonNull
  public final LinearLayout directionsLayout;

  @NonNull
  public final TextView arrivalCityText;

  @NonNull
  public final TextView arrivalDateText;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView departureCityText;

  @NonNull
  public final TextView departureDateText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView durationText;

  private OrderDirectionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout directionsContainer, @NonNull LinearLayout directionsLayout,
      @NonNull TextView arrivalCityText, @NonNull TextView arrivalDateText,
      @NonNull TextView arrivalTimeText, @NonNull TextView departureCityText,
      @NonNull TextView departureDateText, @NonNull TextView departureTimeText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.directionsContainer = directionsContainer;
    this.directionsLayout = directionsLayout;
    this.arrivalCityText = arrivalCityText;
    this.arrivalDateText = arrivalDateText;
    this.arrivalTimeText = arrivalTimeText;
    this.departureCityText = departureCityText;
    this.departureDateText = departureDateText;
    this.departureTimeText = departureTimeText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params are not applied, and the caller has to attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, and only
    // when asked, in which case parent must be non-null.
    View root = inflater.inflate(FragmentLayouts.orderDirections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDirectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as container first, then arrival, departure and duration, and the exception
    // names the earliest missing id in that order. For example, if both arrivalDateText and
    // durationText are absent, the message names arrivalDateText.
    missingId: {
      id = ViewIds.directionsContainer;
      LinearLayout directionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (directionsContainer == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself, so it can never be reported missing.
      // The cast requires the root to be a LinearLayout.
      LinearLayout directionsLayout = (LinearLayout) rootView;

      id = ViewIds.arrivalCityText;
      TextView arrivalCityText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCityText == null) {
        break missingId;
      }

      id = ViewIds.arrivalDateText;
      TextView arrivalDateText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateText == null) {
        break missingId;
      }

      id = ViewIds.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = ViewIds.departureCityText;
      TextView departureCityText = ViewBindings.findChildViewById(rootView, id);
      if (departureCityText == null) {
        break missingId;
      }

      id = ViewIds.departureDateText;
      TextView departureDateText = ViewBindings.findChildViewById(rootView, id);
      if (departureDateText == null) {
        break missingId;
      }

      id = ViewIds.departureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = ViewIds.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // Arguments are positional and seven of them are TextViews, so swapping two would still
      // compile but bind each field to the wrong view. Root and directionsLayout receive the same
      // object.
      return new OrderDirectionsBinding((LinearLayout) rootView, directionsContainer,
          directionsLayout, arrivalCityText, arrivalDateText, arrivalTimeText, departureCityText,
          departureDateText, departureTimeText, durationText);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
