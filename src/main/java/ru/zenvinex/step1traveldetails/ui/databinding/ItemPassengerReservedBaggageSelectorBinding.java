/*
 * Holds typed references to the item_passenger_reserved_baggage_selector layout: a
 * ConstraintLayout root with a barrier, an icon, a title and a subtitle. inflate inflates the
 * layout without attaching it, adds it to the parent when asked, and hands it to bind. bind looks
 * up the four children in that order and throws naming the first one absent. It shares the
 * barrier, passenger_icon and passenger_title ids with the available baggage selector binding, and
 * has a subtitle in place of a list.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

public final class ItemPassengerReservedBaggageSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemPassengerReservedBaggageSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerReservedBaggageSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerReservedBaggageSelectorBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when requested, so bind receives the
    // root in both cases.
    View root = inflater.inflate(TravelDetailsLayouts.item_passenger_reserved_baggage_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerReservedBaggageSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if barrier, icon and title are found but passenger_subtitle is absent, id holds
    // TravelDetailsIds.passenger_subtitle when break runs, and the message names that id.
    missingId: {
      id = TravelDetailsIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = TravelDetailsIds.passenger_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = TravelDetailsIds.passenger_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = TravelDetailsIds.passenger_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemPassengerReservedBaggageSelectorBinding((ConstraintLayout) rootView, barrier,
          icon, title, subtitle);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
