/*
 * Binds a layout whose root is itself a MaterialButton, holding only that button and returning it
 * from getRoot with its concrete type, so callers need no cast. inflate inflates the layout and
 * passes the root to bind, which checks for null and then casts.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import resources.Layouts;

public final class CoreViewPrimaryLargeButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private CoreViewPrimaryLargeButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewPrimaryLargeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewPrimaryLargeButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.core_view_primary_large_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewPrimaryLargeButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton fails this cast with a ClassCastException. bind performs
    // no child lookups.
    return new CoreViewPrimaryLargeButtonBinding((MaterialButton) rootView);
  }
}
