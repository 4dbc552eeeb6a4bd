/*
 * Binds a promo layout rooted in a ConstraintLayout to typed fields for two TextViews, a
 * SwitchCompat and a separator View. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by ID in a fixed order, then either builds the holder or
 * throws with the name of the first ID it could not find. The fields are set once in the private
 * constructor and are never reassigned.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BraraRiaPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchCompat promoSwitch;

  @NonNull
  public final View separatorView;

  private BraraRiaPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull SwitchCompat promoSwitch, @NonNull View separatorView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.promoSwitch = promoSwitch;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraRiaPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraraRiaPromoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a non-null parent only supplies layout params. Attaching
    // happens below through addView, which throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(LayoutIds.braraRiaPromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraraRiaPromoBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view. For example, with title and subtitle present but no switch, the message names
    // braraRiaSwitch.
    int id;
    missingId: {
      id = ViewIds.braraRiaTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.braraRiaSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.braraRiaSwitch;
      SwitchCompat promoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promoSwitch == null) {
        break missingId;
      }

      id = ViewIds.braraRiaSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new BraraRiaPromoBinding((ConstraintLayout) rootView, titleText, subtitleText, promoSwitch, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
