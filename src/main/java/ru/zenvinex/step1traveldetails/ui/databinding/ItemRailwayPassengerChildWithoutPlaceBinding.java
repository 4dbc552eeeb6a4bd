package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.TravelDetailsIds;
import resources.TravelDetailsLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the child-without-place passenger item. bind only builds it when all four views are
 * present, so no field is ever null.
 */
public final class ItemRailwayPassengerChildWithoutPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final ImageView childIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ticketStateText;

  private ItemRailwayPassengerChildWithoutPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthDateText, @NonNull ImageView childIcon, @NonNull TextView nameText,
      @NonNull TextView ticketStateText) {
    this.rootView = rootView;
    this.birthDateText = birthDateText;
    this.childIcon = childIcon;
    this.nameText = nameText;
    this.ticketStateText = ticketStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayPassengerChildWithoutPlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayPassengerChildWithoutPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params but leaves adding it to
    // the branch below.
    View root = inflater.inflate(TravelDetailsLayouts.itemRailwayPassengerChildWithoutPlace, parent,
        false);
    // A true attachToParent with a null parent fails with NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayPassengerChildWithoutPlaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Views are looked up in a different order from the constructor parameters. Only this lookup
    // order decides which missing id is reported first.
    missingId: {
      id = TravelDetailsIds.childIcon;
      ImageView childIcon = ViewBindings.findChildViewById(rootView, id);
      if (childIcon == null) {
        break missingId;
      }

      id = TravelDetailsIds.childNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = TravelDetailsIds.childBirthDateText;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = TravelDetailsIds.childTicketStateText;
      TextView ticketStateText = ViewBindings.findChildViewById(rootView, id);
      if (ticketStateText == null) {
        break missingId;
      }

      // The constructor order is birthDate, icon, name, ticketState. Three of these are TextViews,
      // so a swap compiles silently.
      return new ItemRailwayPassengerChildWithoutPlaceBinding((ConstraintLayout) rootView,
          birthDateText, childIcon, nameText, ticketStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
