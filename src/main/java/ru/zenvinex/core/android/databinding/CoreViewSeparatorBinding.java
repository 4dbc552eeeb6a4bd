/*
 * Wraps a layout that is a single plain View in a ViewBinding with no child fields. Both inflate
 * overloads inflate the view detached, optionally add it to parent, and hand it to bind.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import text.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class CoreViewSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CoreViewSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.core_view_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewSeparatorBinding bind(@NonNull View rootView) {
    // Casting or storing null would not fail by itself, so this check is what stops a binding from
    // holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoreViewSeparatorBinding(rootView);
  }
}
