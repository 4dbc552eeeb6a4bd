/*
 * View binding for a ConstraintLayout-rooted layout holding a fragment container and an included
 * no-internet block, which gets its own nested binding. inflate inflates unattached, optionally
 * adds the root to the parent, and calls bind. bind resolves the children in order and stops at
 * the first absent ID, throwing a NullPointerException with that ID's resource name. contentLayout
 * is the root view itself, not a child that bind looks up.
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

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The same object as root, taken by casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BlockNoInternetMessageBinding noInternetMessage;

  private ActivityBrowserBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout contentLayout,
      @NonNull BlockNoInternetMessageBinding noInternetMessage) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.noInternetMessage = noInternetMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityBrowser, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.browserFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // There is no lookup here because the root is the content layout, so id is left unchanged
      // and any failure comes from the lookups around it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.noInternetMessage;
      View noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }
      // Wraps the found include in its own binding, so its children are reached through
      // noInternetMessage.
      BlockNoInternetMessageBinding binding_noInternetMessage = BlockNoInternetMessageBinding.bind(noInternetMessage);

      // Built only after every lookup has succeeded, so no public field is ever null.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, fragmentContainer, contentLayout,
          binding_noInternetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
