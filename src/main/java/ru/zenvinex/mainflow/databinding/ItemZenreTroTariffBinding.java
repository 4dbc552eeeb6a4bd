/*
 * Binds a layout whose root is a MaterialCardView, exposing that card both through getRoot and as
 * tariffCard, together with two text views beneath it. inflate creates the layout, optionally adds
 * it to a parent, and defers to bind. bind casts the root before any lookup, then finds the title
 * and price texts, and throws with the resource name of the first one missing.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemZenreTroTariffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView tariffCard;

  @NonNull
  public final TextView tariffTitleText;

  @NonNull
  public final TextView tariffPriceText;

  private ItemZenreTroTariffBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView tariffCard, @NonNull TextView tariffTitleText,
      @NonNull TextView tariffPriceText) {
    this.rootView = rootView;
    this.tariffCard = tariffCard;
    this.tariffTitleText = tariffTitleText;
    this.tariffPriceText = tariffPriceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZenreTroTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZenreTroTariffBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params only. Attaching happens below when asked for, and
    // then the parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_priority_support_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZenreTroTariffBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The card needs no lookup because it is the root. A root of another type fails here with
      // ClassCastException before any id is checked.
      MaterialCardView tariffCard = (MaterialCardView) rootView;

      id = ViewIds.title_text;
      TextView tariffTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tariffTitleText == null) {
        break missingId;
      }

      // tariffPriceText is found by ViewIds.subtitle_text, so a failure at this step names that
      // resource in the message.
      id = ViewIds.subtitle_text;
      TextView tariffPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tariffPriceText == null) {
        break missingId;
      }

      return new ItemZenreTroTariffBinding((MaterialCardView) rootView, tariffCard, tariffTitleText, tariffPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
