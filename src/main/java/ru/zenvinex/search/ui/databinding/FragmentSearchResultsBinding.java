/*
 * Binds the search results screen: a CoordinatorLayout root with an app bar, a toolbar, a results
 * list and three included sections (a promo block, a shimmer skeleton container and an error
 * view). bind checks six ids in order and wraps each include in its own binding class as soon as
 * it is found. It throws with the first missing id's resource name. coordinatorLayout is not
 * looked up; it is the root view cast, so it and getRoot() return the same object.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;
import ru.zenvinex.app.databinding.ViewErrorBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BraraRiaPromoBinding braraRiaPromo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootLayout, exposed as a public field instead of only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SkeletonsShimmerContainerBinding skeletonsShimmer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewErrorBinding errorView;

  private FragmentSearchResultsBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar,
      @NonNull BraraRiaPromoBinding braraRiaPromo,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SkeletonsShimmerContainerBinding skeletonsShimmer,
      @NonNull MaterialToolbar toolbar, @NonNull ViewErrorBinding errorView) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.braraRiaPromo = braraRiaPromo;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.skeletonsShimmer = skeletonsShimmer;
    this.toolbar = toolbar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragmentSearchResults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.braraRiaPromo;
      // Taken as a plain View; the typed children come from BraraRiaPromoBinding.
      View braraRiaPromo = ViewBindings.findChildViewById(rootView, id);
      if (braraRiaPromo == null) {
        break missingId;
      }
      // Bound right after its lookup, before the list is searched. The promo binding is therefore
      // created even if a later lookup fails and the method throws.
      BraraRiaPromoBinding binding_braraRiaPromo = BraraRiaPromoBinding.bind(braraRiaPromo);

      id = ViewIds.resultsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so id is left unchanged here and this
      // view can never be reported as missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.skeletonsShimmer;
      View skeletonsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonsShimmer == null) {
        break missingId;
      }
      // Wraps the shimmer include the same way as the promo, before the toolbar is looked up.
      SkeletonsShimmerContainerBinding binding_skeletonsShimmer = SkeletonsShimmerContainerBinding.bind(skeletonsShimmer);

      id = ViewIds.resultsToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error section is bound with ViewErrorBinding from the ru.zenvinex.app.databinding
      // package, not from this package.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      // rootLayout and coordinatorLayout both receive the same root view, cast once here and once
      // above.
      return new FragmentSearchResultsBinding((CoordinatorLayout) rootView, appBar,
          binding_braraRiaPromo, recyclerView, coordinatorLayout,
          binding_skeletonsShimmer, toolbar, binding_errorView);
    }
    // Example: if only the error view is missing, the five earlier lookups passed and id holds
    // ViewIds.errorView when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
