/*
 * Holds the views of the citizen search layout: a ConstraintLayout root with a clearable search
 * field and a results list. Either inflate overload builds the layout and passes its root to bind,
 * which looks up each required child by id and builds the holder only when both are found;
 * otherwise it throws a NullPointerException naming the missing resource.
 */
package ru.zenvinex.citizenship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import citizenship.ViewIds;
import citizenship.LayoutIds;

import ru.zenvinex.core.android.views.ClearableEditText;

public final class FragmentCitizenSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCitizenSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editSearch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitizenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitizenSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and addView
    // below does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.FRAGMENT_CITIZEN_SEARCH, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitizenSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = ViewIds.SEARCH_FIELD;
      ClearableEditText editSearch = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = ViewIds.RESULTS_LIST;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentCitizenSearchBinding((ConstraintLayout) rootView, editSearch,
          recyclerView);
    }
    // Reached only through break, so id still holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
