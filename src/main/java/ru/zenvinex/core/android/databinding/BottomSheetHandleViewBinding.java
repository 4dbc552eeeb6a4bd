/*
 * Wraps a layout whose only tracked view is its root, so the binding holds nothing but that View
 * and returns it from getRoot. Both inflate overloads end in bind, which rejects a null root
 * before constructing.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.Layouts;

public final class BottomSheetHandleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomSheetHandleViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHandleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHandleViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.bottom_sheet_handle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHandleViewBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null argument at run time, so this check does. With
    // no child lookups, it is the only exception bind itself throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomSheetHandleViewBinding(rootView);
  }
}
