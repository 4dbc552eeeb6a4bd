/*
 * Binds the fares_table_tiltle_top layout, whose root is one TextView. bind only rejects a null
 * root and casts it, since there are no children to find.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.FaresTableLayouts;

public final class FaresTableTiltleTopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FaresTableTiltleTopBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableTiltleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableTiltleTopBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and addView attaches only on request, with parent then required to
    // be non-null.
    View root = inflater.inflate(FaresTableLayouts.fares_table_tiltle_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableTiltleTopBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown if the inflated root is not a TextView.
    return new FaresTableTiltleTopBinding((TextView) rootView);
  }
}
