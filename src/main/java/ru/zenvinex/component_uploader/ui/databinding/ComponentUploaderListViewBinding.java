/*
 * Binds the uploader list layout, which is inflated straight into a caller-supplied parent that
 * then acts as the binding's root. inflate adds the layout's views to the parent and calls bind on
 * it. bind finds the RecyclerView and then the action button beneath that root by id, and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package ru.zenvinex.component_uploader.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.upload.ui.ComponentUploaderViewIds;
import app.upload.ui.ComponentUploaderLayoutIds;

public final class ComponentUploaderListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  private ComponentUploaderListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUploaderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // inflated view, is handed to bind.
    inflater.inflate(ComponentUploaderLayoutIds.COMPONENT_UPLOADER_LIST_VIEW, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentUploaderListViewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = ComponentUploaderViewIds.LIST;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.ACTION_BUTTON;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any parent type works.
      return new ComponentUploaderListViewBinding(rootView, recyclerView, actionButton);
    }
    // id holds the child that was not found, for example ACTION_BUTTON when the list exists but
    // the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
