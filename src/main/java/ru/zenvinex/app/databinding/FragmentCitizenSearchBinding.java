/*
 * Binds a search screen's clearable text field and results list, both children of a
 * ConstraintLayout root, to public fields. inflate builds the layout and defers to bind, which
 * throws when a required child is missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import resources.ViewIds;
import resources.LayoutIds;

import ru.zenvinex.core.android.views.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCitizenSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final RecyclerView resultsList;

  private FragmentCitizenSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText searchField, @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitizenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitizenSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. With attachToParent true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_citizen_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitizenSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.searchField;
      // The cast to ClearableEditText fails if the layout places a different view type under this
      // ID.
      ClearableEditText searchField =
          (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = ViewIds.resultsList;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentCitizenSearchBinding((ConstraintLayout) rootView, searchField, resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
