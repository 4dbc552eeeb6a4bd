/*
 * Holds typed references to the item_railway_empty_passenger layout: a ConstraintLayout root with
 * an icon, a title and a subtitle. inflate inflates the layout without attaching it, adds it to
 * the parent when asked, and hands it to bind. bind looks up the three children in that order and
 * throws naming the first one absent. Its ids carry an empty_passenger prefix, so they differ from
 * the passenger ids of the baggage selector bindings.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

public final class ItemRailwayEmptyPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemRailwayEmptyPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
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
  public static ItemRailwayEmptyPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayEmptyPassengerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when requested, so bind receives the
    // root in both cases.
    View root = inflater.inflate(TravelDetailsLayouts.item_railway_empty_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayEmptyPassengerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if empty_passenger_icon is absent, id holds TravelDetailsIds.empty_passenger_icon
    // at the break, neither text view is looked up, and the message names the icon id.
    missingId: {
      id = TravelDetailsIds.empty_passenger_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = TravelDetailsIds.empty_passenger_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = TravelDetailsIds.empty_passenger_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemRailwayEmptyPassengerBinding((ConstraintLayout) rootView, icon, title,
          subtitle);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
