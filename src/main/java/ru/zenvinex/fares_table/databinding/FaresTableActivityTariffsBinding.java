/*
 * Binds the fares_table_activity_tariffs layout, a FrameLayout root holding a loader, a table, a
 * toolbar and a title text view, with ids and the layout taken from FaresTableIds and
 * FaresTableLayouts. Both inflate overloads end in bind. bind checks loader, table, toolbar and
 * titleView in that order and throws a NullPointerException naming the first one not found.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import farestable.FaresTableIds;
import farestable.FaresTableLayouts;

/**
 * Every instance comes through bind, so all four child fields are set and non-null.
 */
public final class FaresTableActivityTariffsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleView;

  private FaresTableActivityTariffsBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderView loader, @NonNull TableLayout table, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.loader = loader;
    this.table = table;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaresTableActivityTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaresTableActivityTariffsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(FaresTableLayouts.fares_table_activity_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaresTableActivityTariffsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // If loader and table are present but toolbar and titleView are not, the block breaks at
    // toolbar and titleView is never searched.
    missingId: {
      id = FaresTableIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = FaresTableIds.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = FaresTableIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = FaresTableIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A ClassCastException here means the inflated root is not a FrameLayout.
      return new FaresTableActivityTariffsBinding((FrameLayout) rootView, loader, table, toolbar,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
