/*
 * Binds the view bottom sheet layout, which is inflated straight into a parent the caller supplies
 * rather than returned as a separate root. inflate adds DatePickerDefaults.bspViewBottomSheet to
 * parent, then binds the parent itself. bind looks up a CoordinatorLayout, a content View and a
 * BottomSheetContainerLayout in that order and throws with the name of the first one missing.
 */
package ru.zenvinex.bottomsheetpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DatePickerDefaults;
import app.res.DatePickerIds;

import ru.zenvinex.bottomsheetpopup.view.BottomSheetContainerLayout;

public final class BspViewBottomSheetBinding implements ViewBinding {
  /**
   * Not cast to any layout type, so bind accepts any View; through inflate this is the parent
   * passed in, and getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomSheetContainerLayout containerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View contentView;

  private BspViewBottomSheetBinding(@NonNull View rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View contentView,
      @NonNull BottomSheetContainerLayout containerLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentView = contentView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BspViewBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DatePickerIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = DatePickerIds.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = DatePickerIds.containerLayout;
      BottomSheetContainerLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new BspViewBottomSheetBinding(rootView, coordinatorLayout, contentView,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BspViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it is what gets bound; a null
    // throws NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(DatePickerDefaults.bspViewBottomSheet, parent);
    // Binding parent rather than the inflated view means lookups search everything under parent,
    // including any children it already had.
    return bind(parent);
  }
}
