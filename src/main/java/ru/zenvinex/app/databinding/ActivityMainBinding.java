/*
 * View binding for a CoordinatorLayout-rooted main screen with a fragment container, a BottomBar,
 * an included no-internet block and an inner ConstraintLayout. inflate inflates without attaching,
 * optionally adds the root to the parent, and passes the root to bind. bind reuses the root as
 * coordinatorLayout and resolves the four children in the listed order. Instead of returning a
 * partial binding, it throws a NullPointerException naming the first absent ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.bottombar.android.view.BottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * The same instance as root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final BlockNoInternetMessageBinding noInternetMessage;

  /**
   * A child found by ID, which is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  private ActivityMainBinding(@NonNull CoordinatorLayout root,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull BottomBar bottomBar,
      @NonNull BlockNoInternetMessageBinding noInternetMessage,
      @NonNull ConstraintLayout constraintLayout) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.bottomBar = bottomBar;
    this.noInternetMessage = noInternetMessage;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityMain, parent, false);
    // Attaching happens only here, after an unattached inflate, so the view is added once; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as coordinatorLayout; a root of any other type fails this cast with a
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.mainFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.noInternetMessage;
      View noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }
      // A nested binding built from the found include, giving typed access to its children.
      BlockNoInternetMessageBinding binding_noInternetMessage = BlockNoInternetMessageBinding.bind(noInternetMessage);

      id = ViewIds.mainConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every field is non-null.
      return new ActivityMainBinding((CoordinatorLayout) rootView, coordinatorLayout, fragmentContainer,
          bottomBar, binding_noInternetMessage, constraintLayout);
    }
    // Turns the failing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
