/*
 * Binds the search results' loading skeleton container, a LinearLayout root with four required
 * children. Two of the children are bound in turn through their own bindings, and two are kept as
 * plain views. bind() looks for each one in a fixed order. It stops at the first one that is
 * missing and throws with that view's resource name, so a binding is only ever returned whole.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.zenvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for skeletons_shimmer_container: the loading skeletons of the search results. */
public final class SkeletonsShimmerContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, built by SkeletonOneWaySearchResultItemBinding.bind() from the view with the
   * defaultSkeleton id.
   */
  @NonNull
  public final SkeletonOneWaySearchResultItemBinding defaultSkeleton;

  @NonNull
  public final SkeletonQuickFitterItemBinding quickFilterSkeleton;

  /**
   * The one-way and two-way trip groups are kept as plain Views; callers can rely on View
   * behaviour such as visibility and nothing more.
   */
  @NonNull
  public final View shimmerOneWayTripGroup;

  @NonNull
  public final View shimmerTwoWayTripGroup;

  private SkeletonsShimmerContainerBinding(@NonNull LinearLayout rootView,
      @NonNull SkeletonOneWaySearchResultItemBinding defaultSkeleton,
      @NonNull SkeletonQuickFitterItemBinding quickFilterSkeleton,
      @NonNull View shimmerOneWayTripGroup, @NonNull View shimmerTwoWayTripGroup) {
    this.rootView = rootView;
    this.defaultSkeleton = defaultSkeleton;
    this.quickFilterSkeleton = quickFilterSkeleton;
    this.shimmerOneWayTripGroup = shimmerOneWayTripGroup;
    this.shimmerTwoWayTripGroup = shimmerTwoWayTripGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonsShimmerContainerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each moment. When a lookup fails, id still names the view
    // that was not found.
    int id;
    // A labeled block: break missingId leaves it at the first missing view and skips the return,
    // so the code below runs only on failure.
    missingId: {
      id = R.id.defaultSkeleton;
      // findChildViewById looks among the root's descendants and returns null when no view has the
      // id.
      View defaultSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (defaultSkeleton == null) {
        break missingId;
      }
      id = R.id.quickFilterSkeleton;
      View quickFilterSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterSkeleton == null) {
        break missingId;
      }
      id = R.id.shimmerOneWayTripGroup;
      View shimmerOneWayTripGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOneWayTripGroup == null) {
        break missingId;
      }
      id = R.id.shimmerTwoWayTripGroup;
      View shimmerTwoWayTripGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTwoWayTripGroup == null) {
        break missingId;
      }
      // The root has to be a LinearLayout for this cast. The two nested bindings are built from
      // the found views and can throw in the same way if their own children are missing.
      return new SkeletonsShimmerContainerBinding((LinearLayout) rootView,
          SkeletonOneWaySearchResultItemBinding.bind(defaultSkeleton),
          SkeletonQuickFitterItemBinding.bind(quickFilterSkeleton),
          shimmerOneWayTripGroup, shimmerTwoWayTripGroup);
    }
    // Turns the failed id into its full resource name, of the form package:type/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with a message, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
