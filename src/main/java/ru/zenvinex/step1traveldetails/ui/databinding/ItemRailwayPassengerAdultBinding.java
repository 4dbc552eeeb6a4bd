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
 * Typed references to the views of the adult railway passenger item. Every field is non-null once
 * built, because bind refuses a layout that lacks any of them.
 */
public final class ItemRailwayPassengerAdultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adultIcon;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView lastNameText;

  private ItemRailwayPassengerAdultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adultIcon, @NonNull TextView birthDateText,
      @NonNull TextView documentText, @NonNull TextView firstNameText,
      @NonNull TextView lastNameText) {
    this.rootView = rootView;
    this.adultIcon = adultIcon;
    this.birthDateText = birthDateText;
    this.documentText = documentText;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayPassengerAdultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayPassengerAdultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the layout params without adding the
    // view. Attaching is done separately below.
    View root = inflater.inflate(TravelDetailsLayouts.itemRailwayPassengerAdult, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayPassengerAdultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the last id looked up, so a break reports exactly the view that was missing.
    missingId: {
      id = TravelDetailsIds.adultIcon;
      ImageView adultIcon = ViewBindings.findChildViewById(rootView, id);
      if (adultIcon == null) {
        break missingId;
      }

      id = TravelDetailsIds.adultBirthDateText;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = TravelDetailsIds.adultDocumentText;
      TextView documentText = ViewBindings.findChildViewById(rootView, id);
      if (documentText == null) {
        break missingId;
      }

      id = TravelDetailsIds.adultFirstNameText;
      TextView firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = TravelDetailsIds.adultLastNameText;
      TextView lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The four
      // TextViews share a type, so swapped constructor arguments would still compile.
      return new ItemRailwayPassengerAdultBinding((ConstraintLayout) rootView, adultIcon,
          birthDateText, documentText, firstNameText, lastNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
