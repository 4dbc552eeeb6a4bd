/*
 * Holds a card-rooted railway carriage item and its three required TextViews. inflate builds the
 * layout from DeviceInfo.itinerary_item_railway_carriage_type and hands it to bind. bind looks up
 * each text view by its AppConfigurationImpl id. It either returns a binding with every field set
 * or throws, so no instance exists with a null field.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import itinerary.AppConfigurationImpl;
import itinerary.DeviceInfo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItineraryItemRailwayCarriageTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  private ItineraryItemRailwayCarriageTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceInfo.itinerary_item_railway_carriage_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found, and the error path reads it after the block.
    int id;
    // A break out of this labeled block is the only way to reach the throw, since a full pass
    // returns from inside it. Lookups run in order and stop at the first absent view. For example,
    // if primary_text is found but secondary_text is not, the message names secondary_text and
    // tertiary_text is never searched.
    missingId: {
      id = AppConfigurationImpl.primary_text;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.secondary_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.tertiary_text;
      TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. Any other root type fails this cast with
      // ClassCastException rather than producing the missing-view message.
      return new ItineraryItemRailwayCarriageTypeBinding((MaterialCardView) rootView, primaryText,
          secondaryText, tertiaryText);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
