/*
 * Binds a card layout with a title, an icon widget and a subtitle, where the root itself is a
 * CardView exposed both through getRoot and as cardView. DelayCoverageBsLayoutBinding calls bind
 * on its two coverage block views. Each of those views must therefore have a CardView root and
 * contain the three IDs checked here. bind checks them in order and throws naming the first one
 * missing.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mainflowresources.LayoutIds;
import mainflowresources.ViewIds;

import ru.zenvinex.design.components.IconViewWidget;

public final class CoverageBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconViewWidget iconWidget;

  @NonNull
  public final TextView subtitleText;

  private CoverageBlockBinding(@NonNull CardView rootCard, @NonNull CardView cardView,
      @NonNull TextView titleText, @NonNull IconViewWidget iconWidget,
      @NonNull TextView subtitleText) {
    this.rootCard = rootCard;
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconWidget = iconWidget;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CoverageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverageBlockBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card root is returned. Adding it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.coverageBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverageBlockBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView cardView = (CardView) rootView;

      id = ViewIds.coverageBlockTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.coverageBlockIcon;
      IconViewWidget iconWidget = (IconViewWidget) ViewBindings.findChildViewById(rootView, id);
      if (iconWidget == null) {
        break missingId;
      }

      // The subtitle is found by descriptionText. DelayCoverageBsLayoutBinding also looks up that
      // ID in its own root, which contains these blocks among its descendants.
      id = ViewIds.descriptionText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootCard and cardView receive the same instance.
      return new CoverageBlockBinding((CardView) rootView, cardView, titleText, iconWidget,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
