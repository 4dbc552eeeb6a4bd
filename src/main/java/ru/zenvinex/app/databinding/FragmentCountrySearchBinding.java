/*
 * Binds the country search layout, exposing its constraint root, the clearable search field and
 * the results list as typed fields. The inflate overloads create the tree and hand it to bind.
 * bind resolves the two children by id, search field first. Either child missing ends in a
 * NullPointerException that names the missing resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCountrySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCountrySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText searchEditText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_COUNTRY_SEARCH, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySearchBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so an early exit reports the first missing view. For example, if
    // the search field is found but the list is absent, id equals ViewIds.COUNTRY_RECYCLER and
    // that resource's name goes into the message.
    missingId: {
      id = ViewIds.SEARCH_EDIT_TEXT;
      ClearableEditText searchEditText = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.COUNTRY_RECYCLER;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      return new FragmentCountrySearchBinding((ConstraintLayout) rootView, searchEditText,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
