/*
 * Binds the fares_table_header layout, whose root is itself a TextView. There are no children to
 * look up, and getRoot gives the whole view.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.FaresTableLayouts;

public final class FaresTableHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FaresTableHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(FaresTableLayouts.fares_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableHeaderBinding bind(@NonNull View rootView) {
    // A null rootView fails before the cast, with a NullPointerException whose message is just
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new FaresTableHeaderBinding((TextView) rootView);
  }
}
