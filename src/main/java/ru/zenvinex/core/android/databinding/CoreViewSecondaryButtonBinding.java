/*
 * Wraps a layout whose root is a MaterialButton in a ViewBinding, so callers get the button typed
 * through getRoot. Both inflate overloads end in bind. bind only checks for null and casts the
 * root, and looks up no child views.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import text.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class CoreViewSecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private CoreViewSecondaryButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. The view is added
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.core_view_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewSecondaryButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoreViewSecondaryButtonBinding((MaterialButton) rootView);
  }
}
