/*
 * Holds typed references to the item_passenger_available_baggage_selector layout: a
 * ConstraintLayout root with a barrier, a list, an icon and a title. inflate inflates the layout
 * without attaching it, adds it to the parent when asked, and passes it to bind. bind looks up the
 * four children in that order and throws naming the first one absent. It uses the same barrier,
 * passenger_icon and passenger_title ids as the reserved baggage selector binding, with a list
 * where that one has a subtitle.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

public final class ItemPassengerAvailableBaggageSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemPassengerAvailableBaggageSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RecyclerView list, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.list = list;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerAvailableBaggageSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerAvailableBaggageSelectorBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when requested, so bind receives the
    // root in both cases.
    View root = inflater.inflate(TravelDetailsLayouts.item_passenger_available_baggage_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerAvailableBaggageSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if barrier is found but passenger_baggage_list is absent, id holds
    // TravelDetailsIds.passenger_baggage_list at the break, and icon and title are not checked.
    missingId: {
      id = TravelDetailsIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The list field is bound to passenger_baggage_list, not to an id named list.
      id = TravelDetailsIds.passenger_baggage_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // Reached only when all four views exist; throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemPassengerAvailableBaggageSelectorBinding((ConstraintLayout) rootView, barrier,
          list, icon, title);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
