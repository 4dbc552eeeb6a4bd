/*
 * Binds a loading-button layout whose views are inflated directly into a caller-supplied parent,
 * making that parent the binding's root. inflate requires a parent, adds the layout's views to it,
 * and binds the parent. bind then looks for a single LoaderView by id and fails with a
 * NullPointerException naming that id if it is absent.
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

import ru.zenvinex.core.android.views.LoaderView;

/**
 * {@link ViewBinding} class for core_view_loading_button.xml.
 */
public final class CoreViewLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LoaderView loader;

  private CoreViewLoadingButtonBinding(@NonNull View root, @NonNull LoaderView loader) {
    this.root = root;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are inflated into it and the
    // parent itself becomes root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so the loader ends up as one of its descendants for bind
    // to find.
    inflater.inflate(LayoutIds.core_view_loading_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewLoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loader is the only required view, so any missing-id error from this bind names loader.
      id = ViewIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // rootView is kept as given and not cast, so any View type can serve as the root here.
      return new CoreViewLoadingButtonBinding(rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
