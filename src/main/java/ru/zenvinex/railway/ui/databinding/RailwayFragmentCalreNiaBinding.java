/*
 * Binds a ConstraintLayout screen holding an app bar, a toolbar, a loader, a seat RecyclerView and
 * two included sub-layouts. For each include, bind finds the included root by id and passes it to
 * that sub-layout's own bind, then stores the resulting binding rather than the raw view. All
 * lookups run in one fixed order. The first failure, here or inside a nested bind, ends the call
 * with an exception.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import railway.R;

import ru.zenvinex.core.android.views.LoaderView;

public final class RailwayFragmentCalreNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the ViewBriroLixErrorBinding of the included error layout, so its buttons and texts are
   * reached as errorView.firstButton and the like.
   */
  @NonNull
  public final ViewBriroLixErrorBinding errorView;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nested binding for the included information block; seatInfo.getRoot() returns the included
   * ConstraintLayout.
   */
  @NonNull
  public final ViewRailwaySelectSeatInformationBinding seatInfo;

  private RailwayFragmentCalreNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewBriroLixErrorBinding errorView,
      @NonNull RecyclerView seatList, @NonNull LoaderView loader,
      @NonNull MaterialToolbar toolbar, @NonNull ViewRailwaySelectSeatInformationBinding seatInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.seatList = seatList;
    this.loader = loader;
    this.toolbar = toolbar;
    this.seatInfo = seatInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RailwayFragmentCalreNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RailwayFragmentCalreNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.railway_fragment_seat_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RailwayFragmentCalreNiaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // A failing nested bind throws its own NullPointerException naming a child inside the
      // include. For example, if errorFirstButton is absent there and seatList is also absent, the
      // message names errorFirstButton, because seatList is never looked up.
      ViewBriroLixErrorBinding binding_errorView = ViewBriroLixErrorBinding.bind(errorView);

      id = R.id.seatList;
      RecyclerView seatList = ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.seatInfo;
      View seatInfo = ViewBindings.findChildViewById(rootView, id);
      if (seatInfo == null) {
        break missingId;
      }
      // Works the same way as errorView. A missing id inside the included information layout
      // surfaces from ViewRailwaySelectSeatInformationBinding.bind, not from the message below.
      ViewRailwaySelectSeatInformationBinding binding_seatInfo = ViewRailwaySelectSeatInformationBinding.bind(seatInfo);

      // The ConstraintLayout cast on the root runs last, after both nested bindings have been
      // built.
      return new RailwayFragmentCalreNiaBinding((ConstraintLayout) rootView, appBar,
          binding_errorView, seatList, loader, toolbar, binding_seatInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
