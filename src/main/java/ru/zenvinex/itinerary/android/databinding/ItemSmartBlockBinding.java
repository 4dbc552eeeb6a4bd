/*
 * Gives typed access to an item layout holding an icon and a label under a LinearLayout root.
 * inflate inflates without attaching, adds the root to the parent only on request, and then calls
 * bind. bind finds both children in order and throws naming the first one missing, so a returned
 * binding always holds both.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import itineraryresources.ItineraryLayoutIds;
import itineraryresources.ItineraryViewIds;

public final class ItemSmartBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ItemSmartBlockBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSmartBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated item is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBlockBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the item root, not the parent. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ItineraryLayoutIds.itemSmartBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBlockBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    // id is reassigned before each lookup. If the icon is found but not the label, id is
    // smartBlockLabel when the block is left, and that name is reported.
    missingId: {
      id = ItineraryViewIds.smartBlockIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ItineraryViewIds.smartBlockLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the item's root view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemSmartBlockBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
