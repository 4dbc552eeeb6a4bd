/*
 * Binds the fares_table_image_ceil layout, whose root is a single ImageView. No child lookups are
 * made, so bind only checks for null and casts.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.FaresTableLayouts;

public final class FaresTableImageCeilBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FaresTableImageCeilBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableImageCeilBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableImageCeilBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(FaresTableLayouts.fares_table_image_ceil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableImageCeilBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new FaresTableImageCeilBinding((ImageView) rootView);
  }
}
