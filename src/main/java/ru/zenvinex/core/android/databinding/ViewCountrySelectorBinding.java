/*
 * Binds a layout whose only required child is a SelectorView, looked up by id under the given
 * root. inflate places the layout's views inside the caller's parent and then binds on that
 * parent, so getRoot returns the parent rather than a freshly inflated view.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.SelectorView;

public final class ViewCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectorView selectorView;

  private ViewCountrySelectorBinding(@NonNull View rootView, @NonNull SelectorView selectorView) {
    this.rootView = rootView;
    this.selectorView = selectorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountrySelectorBinding bind(@NonNull View rootView) {
    int id = ViewIds.countrySelector;
    SelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
    // A missing selector throws at once, with the id turned into its resource name for the
    // message.
    if (selectorView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewCountrySelectorBinding(rootView, selectorView);
  }

  @NonNull
  public static ViewCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.viewCountrySelector, parent);
    return bind(parent);
  }
}
