/*
 * Gives typed access to a single-item bottom sheet row: a ConstraintLayout root with a title, two
 * icons, a Group, a Space and two text lines. inflate loads
 * DatePickerDefaults.bspSingleItemBottomSheet and hands the root to bind. bind casts it, looks up
 * the seven children in order, and either builds the binding or throws with the resource name of
 * the first one absent. itemLayout and the private rootView hold the same root object.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

public final class BspSingleItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leadingIcon;

  /**
   * Looked up by DatePickerIds.iconView; BspItemBottomSheetBinding stores the view with that same
   * ID in its iconView field.
   */
  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final Group groupView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private BspSingleItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView titleText,
      @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon, @NonNull Group groupView,
      @NonNull Space spacer, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.groupView = groupView;
    this.spacer = spacer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BspSingleItemBottomSheetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // The root view itself is exposed as the item layout
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = DatePickerIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // leadingIcon is looked up before trailingIcon, so when both are absent the message names
      // DatePickerIds.leadingIcon.
      id = DatePickerIds.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = DatePickerIds.iconView;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = DatePickerIds.groupView;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = DatePickerIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = DatePickerIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = DatePickerIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This cast repeats the one at the top of the block and cannot fail here, since that earlier
      // cast already succeeded.
      return new BspSingleItemBottomSheetBinding((ConstraintLayout) rootView, itemLayout, titleText,
          leadingIcon, trailingIcon, groupView, spacer, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BspSingleItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and receives the root through addView when
   * attachToParent is true; a null parent with true makes addView throw.
   */
  @NonNull
  public static BspSingleItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DatePickerDefaults.bspSingleItemBottomSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
