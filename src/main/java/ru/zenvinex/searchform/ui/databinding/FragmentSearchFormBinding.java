/*
 * Binds the fragment_search_form layout, whose root is itself a SearchFormView, so no child
 * lookups are needed. Both inflate overloads create the root without attaching it, optionally add
 * it to the parent, and bind it. rootView and searchFormView end up as the same object.
 */
package ru.zenvinex.searchform.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenvinex.searchform.ui.main.view.SearchFormView;

import searchform.R;

public final class FragmentSearchFormBinding implements ViewBinding {
  @NonNull
  private final SearchFormView rootView;

  @NonNull
  public final SearchFormView searchFormView;

  private FragmentSearchFormBinding(@NonNull SearchFormView rootView,
      @NonNull SearchFormView searchFormView) {
    this.rootView = rootView;
    this.searchFormView = searchFormView;
  }

  @Override
  @NonNull
  public SearchFormView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_form, parent, false);
    // When attachToParent is true, parent must be non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFormBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root fails here with the parameter name
    // instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; there is no ID to report here.
    SearchFormView searchFormView = (SearchFormView) rootView;

    return new FragmentSearchFormBinding((SearchFormView) rootView, searchFormView);
  }
}
