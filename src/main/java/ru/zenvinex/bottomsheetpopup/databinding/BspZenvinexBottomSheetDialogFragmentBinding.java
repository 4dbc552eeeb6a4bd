/*
 * Binds the bottom sheet dialog fragment layout: a LinearLayout root holding the base bottom sheet
 * and an overlay view. bind finds the base sheet by DatePickerIds.baseBottomSheet and builds a
 * nested BspBaseBottomSheetBinding from it before it looks up the overlay. Because of that nested
 * bind, the base sheet's thirteen children must exist too.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

public final class BspZenvinexBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root is the child found under DatePickerIds.baseBottomSheet, not this
   * binding's root.
   */
  @NonNull
  public final BspBaseBottomSheetBinding baseBinding;

  @NonNull
  public final View overlayView;

  private BspZenvinexBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BspBaseBottomSheetBinding baseBinding, @NonNull View overlayView) {
    this.rootView = rootView;
    this.baseBinding = baseBinding;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BspZenvinexBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DatePickerIds.baseBottomSheet;
      View baseBindingView = ViewBindings.findChildViewById(rootView, id);
      if (baseBindingView == null) {
        break missingId;
      }
      // A missing child inside the base sheet throws from the nested bind with that child's name,
      // so the overlay lookup never runs; the nested bind also needs the found view to be a
      // FrameLayout.
      BspBaseBottomSheetBinding baseBinding = BspBaseBottomSheetBinding.bind(baseBindingView);

      id = DatePickerIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new BspZenvinexBottomSheetDialogFragmentBinding((LinearLayout) rootView, baseBinding,
          overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BspZenvinexBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BspZenvinexBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DatePickerDefaults.bspBottomSheetDialogFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
