/*
 * View binding for a ConstraintLayout-rooted order screen with an included no-internet block, a
 * fragment container and an included loading block. inflate inflates unattached, optionally adds
 * the root to the parent, and delegates to bind. bind uses the root as contentLayout, then
 * resolves the children in order, wrapping each include in its own nested binding. The first
 * missing ID ends the lookups, and bind throws a NullPointerException naming that ID's resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same view as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BlockNoInternetMessageBinding noInternetMessage;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A nested binding for the included loading block, not a raw View.
   */
  @NonNull
  public final OrderLoadBinding orderLoad;

  private ActivityOrderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull BlockNoInternetMessageBinding noInternetMessage,
      @NonNull FragmentContainerView fragmentContainer, @NonNull OrderLoadBinding orderLoad) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.noInternetMessage = noInternetMessage;
    this.fragmentContainer = fragmentContainer;
    this.orderLoad = orderLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityOrder, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.noInternetMessage;
      View noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }
      BlockNoInternetMessageBinding binding_noInternetMessage = BlockNoInternetMessageBinding.bind(noInternetMessage);

      id = ViewIds.orderFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.orderLoad;
      View orderLoad = ViewBindings.findChildViewById(rootView, id);
      if (orderLoad == null) {
        break missingId;
      }
      // Wraps the found include so its children are reachable through orderLoad.
      OrderLoadBinding binding_orderLoad = OrderLoadBinding.bind(orderLoad);

      // Built only after all three lookups succeed, so no field is null.
      return new ActivityOrderBinding((ConstraintLayout) rootView, contentLayout, binding_noInternetMessage,
          fragmentContainer, binding_orderLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
