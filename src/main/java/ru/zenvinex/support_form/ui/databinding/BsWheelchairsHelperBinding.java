/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes only that root, resolving no
 * child views. Both inflate overloads load ZalraRiaIds.bsWheelchairsHelper and pass the result to
 * bind, which casts it, so a root of any other class throws ClassCastException.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources2.ZalraRiaIds;

import androidx.viewbinding.ViewBinding;

public final class BsWheelchairsHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BsWheelchairsHelperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsWheelchairsHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsWheelchairsHelperBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(ZalraRiaIds.bsWheelchairsHelper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsWheelchairsHelperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BsWheelchairsHelperBinding((LinearLayout) rootView);
  }
}
