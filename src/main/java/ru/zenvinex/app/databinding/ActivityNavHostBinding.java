/*
 * View binding for a ConstraintLayout-rooted navigation host layout holding a fragment container
 * and an included no-internet block. inflate inflates the layout unattached, adds it to the parent
 * when attachToParent is true, and calls bind. bind looks up the container and then the
 * no-internet block, using the root itself as contentLayout. A missing child makes it throw a
 * NullPointerException with that ID's resource name.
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

public final class ActivityNavHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The same view as root, assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BlockNoInternetMessageBinding noInternetMessage;

  private ActivityNavHostBinding(@NonNull ConstraintLayout root,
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
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityNavHost, parent, false);
    // Inflating unattached and then calling addView attaches the root exactly once; parent must
    // not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.navHostFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds the container's ID until the next
      // assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.noInternetMessage;
      View noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }
      // The include gets its own binding, so callers reach its views through noInternetMessage.
      BlockNoInternetMessageBinding binding_noInternetMessage = BlockNoInternetMessageBinding.bind(noInternetMessage);

      // Built only after both lookups succeed; every field is non-null.
      return new ActivityNavHostBinding((ConstraintLayout) rootView, fragmentContainer, contentLayout,
          binding_noInternetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
