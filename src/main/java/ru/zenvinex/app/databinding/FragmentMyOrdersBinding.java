/*
 * Binds the orders screen, whose root is a CoordinatorLayout rather than a FrameLayout as in the
 * other bindings here. inflate builds the tree from LayoutIds.fragmentMyOrders. bind then finds
 * six children, namely a title, an empty-state layout, a list, a retry button, a swipe-refresh
 * layout and a toolbar, and throws with the resource name of the first one missing. Because
 * getRoot returns the CoordinatorLayout type directly, callers need no cast to reach
 * coordinator-specific methods.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMyOrdersBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match the layout's root; bind casts to this type, so a
   * differently typed root fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind supplies the arguments in a different order from its lookups, so keep names
   * aligned when adding a field.
   */
  private FragmentMyOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView ordersList, @NonNull Button retryButton,
      @NonNull LinearLayout emptyStateLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ordersList = ordersList;
    this.retryButton = retryButton;
    this.emptyStateLayout = emptyStateLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attachment is done separately
    // below.
    View root = inflater.inflate(LayoutIds.fragmentMyOrders, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id holding the missing view's ID; only a full pass reaches the constructor
    // call.
    missingId: {
      // The title is looked up first, so it is the one reported when the layout lacks several IDs.
      id = ViewIds.ordersTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.ordersEmptyLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = ViewIds.ordersList;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      id = ViewIds.ordersRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.ordersRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.ordersToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout causes a ClassCastException here, even after all
      // six lookups succeed.
      return new FragmentMyOrdersBinding((CoordinatorLayout) rootView, ordersList, retryButton,
          emptyStateLayout, refreshLayout, toolbar, titleText);
    }
    // Converts the failing int ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
