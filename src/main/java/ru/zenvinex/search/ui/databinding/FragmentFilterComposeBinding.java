/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, so the holder exposes nothing
 * beyond getRoot. inflate creates the view, and bind performs no child lookups, only a null check
 * and a cast.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources5.LayoutIds;

public final class FragmentFilterComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFilterComposeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterComposeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentFilterCompose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterComposeBinding bind(@NonNull View rootView) {
    // With no children to find, there is no missing-ID path, so a null root is reported here under
    // the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFilterComposeBinding((ConstraintLayout) rootView);
  }
}
