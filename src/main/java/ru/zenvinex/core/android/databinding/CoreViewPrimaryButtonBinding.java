/*
 * Binds a layout whose root is a single MaterialButton and which exposes no child views, so the
 * binding is only a typed handle on that button. The inflate methods inflate the button,
 * optionally attach it to a parent, and call bind. bind checks for null and casts, so it never
 * looks up an id and has no missing-view error.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import text.LayoutIds;

/**
 * {@link ViewBinding} class for core_view_primary_button.xml.
 */
public final class CoreViewPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton root;

  private CoreViewPrimaryButtonBinding(@NonNull MaterialButton root) {
    this.root = root;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the button itself, not the parent, which bind
    // requires to cast to MaterialButton.
    View root = inflater.inflate(LayoutIds.core_view_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewPrimaryButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is turned into a
    // NullPointerException named rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialButton fails this cast with a ClassCastException.
    return new CoreViewPrimaryButtonBinding((MaterialButton) rootView);
  }
}
