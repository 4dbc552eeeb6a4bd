/*
 * Binds the fares_table_view_additional_table layout, whose root is a TableLayout exposed both
 * through getRoot and through the table field. No child lookups take place; bind only checks for
 * null and casts.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.FaresTableLayouts;

public final class FaresTableViewAdditionalTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * table and the root are the same object, so rows added through either one land in a single
   * table.
   */
  @NonNull
  public final TableLayout table;

  private FaresTableViewAdditionalTableBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableViewAdditionalTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableViewAdditionalTableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and only with a non-null parent.
    View root = inflater.inflate(FaresTableLayouts.fares_table_view_additional_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableViewAdditionalTableBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast, before the binding is built.
    TableLayout table = (TableLayout) rootView;

    return new FaresTableViewAdditionalTableBinding((TableLayout) rootView, table);
  }
}
