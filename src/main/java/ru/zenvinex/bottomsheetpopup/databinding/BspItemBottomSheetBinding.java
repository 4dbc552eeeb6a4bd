/*
 * Gives typed access to the views of one list item in a bottom sheet, whose root is a
 * ConstraintLayout. inflate loads DatePickerDefaults.bspItemBottomSheet and passes the root to
 * bind. bind first casts the root, then looks up eight children in a fixed order, throwing with
 * the resource name of the first one absent. The root is stored twice, as the private rootView
 * returned by getRoot and as the public itemLayout, so both fields refer to the same object.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

public final class BspItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the passed root.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Group groupView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Looked up by DatePickerIds.textBarrier.
   */
  @NonNull
  public final Barrier topBarrier;

  private BspItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView titleText,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconView, @NonNull Group groupView,
      @NonNull Space spacer, @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.groupView = groupView;
    this.spacer = spacer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BspItemBottomSheetBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up so the message after the block names the missing view.
    int id;
    missingId: {
      // The root view itself is exposed as the item layout
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Because the cast above runs before any lookup, a root of another type fails with
      // ClassCastException even when all children exist.
      id = DatePickerIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DatePickerIds.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = DatePickerIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The Group and Space below are required like any other child: leaving either out of the
      // layout makes bind throw.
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

      id = DatePickerIds.textBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      return new BspItemBottomSheetBinding((ConstraintLayout) rootView, itemLayout, titleText,
          iconContainer, iconView, groupView, spacer, primaryText, secondaryText, topBarrier);
    }
    // Reached only through a break; with iconView and spacer both missing, the message names
    // iconView, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BspItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added with addView after
   * inflating, not attached by the inflater.
   */
  @NonNull
  public static BspItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DatePickerDefaults.bspItemBottomSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
