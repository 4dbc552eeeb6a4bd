/*
 * Holds typed references to the thirteen child views of the base bottom sheet layout, whose root
 * is a FrameLayout, so callers reach them without their own lookups. The inflate overloads create
 * the layout from DatePickerDefaults.bspBaseBottomSheet and hand it to bind. bind looks up each
 * child by its DatePickerIds entry in a fixed order. It then either builds the binding or throws,
 * naming the first missing ID. All fields are final and set once in the private constructor, so
 * the references never change after bind returns.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

public final class BspBaseBottomSheetBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, which returns it typed as FrameLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout sheetContainer;

  /**
   * Looked up by DatePickerIds.sheetTitle rather than an ID of the same name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Looked up by DatePickerIds.secondaryText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  private BspBaseBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout contentLayout, @NonNull Button firstButton,
      @NonNull ImageButton closeButton, @NonNull FrameLayout sheetContainer,
      @NonNull TextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull Button secondButton, @NonNull TextView footerText, @NonNull Barrier bottomBarrier,
      @NonNull Barrier topBarrier, @NonNull TextView subtitleText, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.closeButton = closeButton;
    this.sheetContainer = sheetContainer;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.secondButton = secondButton;
    this.footerText = footerText;
    this.bottomBarrier = bottomBarrier;
    this.topBarrier = topBarrier;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view tree: rootView must be a FrameLayout that contains every
   * required child, otherwise this throws. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the root's descendants.
   */
  @NonNull
  public static BspBaseBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning; only the final
    // return leaves normally, so reaching the code after the block means a view is missing.
    missingId: {
      // The lookup order fixes which ID is reported: with firstButton and iconView both absent,
      // the first break happens at firstButton, so its resource name appears in the message.
      id = DatePickerIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DatePickerIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DatePickerIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = DatePickerIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = DatePickerIds.sheetContainer;
      FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = DatePickerIds.sheetTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DatePickerIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = DatePickerIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = DatePickerIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = DatePickerIds.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = DatePickerIds.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = DatePickerIds.secondaryText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DatePickerIds.sheetIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast runs only after all thirteen children were found, so a root that is not a
      // FrameLayout fails here with ClassCastException rather than the missing-view error.
      return new BspBaseBottomSheetBinding((FrameLayout) rootView, actionButton, contentLayout,
          firstButton, closeButton, sheetContainer, titleText, scrollView, secondButton,
          footerText, bottomBarrier, topBarrier, subtitleText, iconView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static BspBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BspBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the new root itself is returned; attaching, if asked
    // for, happens separately below.
    View root = inflater.inflate(DatePickerDefaults.bspBaseBottomSheet, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root means a layout missing any required child fails right after
    // inflation.
    return bind(root);
  }
}
