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
 * Binding for the passenger item with an empty place. Both child views are required, and bind
 * throws rather than returning a partial binding.
 */
public final class ItemRailwayPassengerWithEmptyPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attentionIcon;

  @NonNull
  public final TextView positionText;

  private ItemRailwayPassengerWithEmptyPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attentionIcon, @NonNull TextView positionText) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayPassengerWithEmptyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayPassengerWithEmptyPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not added during inflation. parent is used only for layout params unless
    // attachToParent asks for more.
    View root = inflater.inflate(TravelDetailsLayouts.itemRailwayPassengerWithEmptyPlace, parent,
        false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayPassengerWithEmptyPlaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = TravelDetailsIds.attentionIcon;
      ImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      id = TravelDetailsIds.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      return new ItemRailwayPassengerWithEmptyPlaceBinding((ConstraintLayout) rootView,
          attentionIcon, positionText);
    }
    // Reached only by a break, when id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
