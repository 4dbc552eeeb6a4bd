/*
 * Binds the bank-card list fragment layout, rooted at a CoordinatorLayout, to its list container,
 * empty-state page, RecyclerView, swipe-refresh layout and toolbar. The inflate overloads create
 * the root detached, add it to parent only on request, and pass it to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first absent id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.EmptyPageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBankCardListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final EmptyPageView emptyPageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by its own id like the other children, and the root is cast to CoordinatorLayout, so
   * this view sits below the root rather than being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBankCardListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull EmptyPageView emptyPageView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.emptyPageView = emptyPageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned binding's root is outside any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params without adding
    // the root. The addView below does the add and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.fragment_bank_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run listLayout, emptyPageView, recyclerView, refreshLayout, then toolbar. If both
      // the RecyclerView and the toolbar are missing, only recyclerView is reported, because the
      // break happens at the first null.
      id = ViewIds.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.emptyPageView;
      EmptyPageView emptyPageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException if the inflated root is another type.
      return new FragmentBankCardListBinding((CoordinatorLayout) rootView, listLayout,
          emptyPageView, recyclerView, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
