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
 * Binding for the error-place passenger item. It holds one icon and two texts, all guaranteed
 * non-null after bind.
 */
public final class ItemRailwayPassengerErrorPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attentionIcon;

  @NonNull
  public final TextView encouragementText;

  @NonNull
  public final TextView questionText;

  private ItemRailwayPassengerErrorPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attentionIcon, @NonNull TextView encouragementText,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
    this.encouragementText = encouragementText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwayPassengerErrorPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwayPassengerErrorPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params. Adding to parent happens only
    // on request.
    View root = inflater.inflate(TravelDetailsLayouts.itemRailwayPassengerErrorPlace, parent,
        false);
    if (attachToParent) {
      // parent must be non-null here or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwayPassengerErrorPlaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = TravelDetailsIds.attentionIcon;
      ImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      id = TravelDetailsIds.encouragementText;
      TextView encouragementText = ViewBindings.findChildViewById(rootView, id);
      if (encouragementText == null) {
        break missingId;
      }

      id = TravelDetailsIds.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new ItemRailwayPassengerErrorPlaceBinding((ConstraintLayout) rootView, attentionIcon,
          encouragementText, questionText);
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException instead of
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
