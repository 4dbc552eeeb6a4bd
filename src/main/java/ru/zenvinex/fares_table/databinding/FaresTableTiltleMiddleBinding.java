/*
 * Binds the fares_table_tiltle_middle layout, a lone TextView root. bind performs no child
 * lookups; it rejects null and casts the root.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.FaresTableLayouts;

public final class FaresTableTiltleMiddleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FaresTableTiltleMiddleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableTiltleMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableTiltleMiddleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(FaresTableLayouts.fares_table_tiltle_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableTiltleMiddleBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a TextView.
    return new FaresTableTiltleMiddleBinding((TextView) rootView);
  }
}
