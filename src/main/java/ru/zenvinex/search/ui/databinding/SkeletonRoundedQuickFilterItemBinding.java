/*
 * Binds a rounded skeleton quick-filter item whose root is a ShimmerFrameLayout holding three
 * placeholder Views. Unlike SkeletonQuickFitterItemBinding, it has no separate shimmer field, so
 * the root is the shimmer. bind checks the three placeholders in order and builds the holder only
 * when all exist. On the first missing one, it throws NullPointerException with that resource
 * name.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonRoundedQuickFilterItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Found under roundedQuickFilterPlaceholder, the only ID in this layout not shared with
   * SkeletonQuickFitterItemBinding.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  private SkeletonRoundedQuickFilterItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View placeholderOne, @NonNull View placeholderTwo, @NonNull View placeholderThree) {
    this.rootView = rootView;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRoundedQuickFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRoundedQuickFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.skeletonRoundedQuickFilterItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRoundedQuickFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is checked first, so a layout missing it is reported under this name even if the
      // shared placeholders are missing as well.
      id = ViewIds.roundedQuickFilterPlaceholder;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      // Uses the same two IDs as SkeletonQuickFitterItemBinding. Renaming them in one layout
      // breaks the lookup in the other binding as well.
      id = ViewIds.quickFilterFirstPlaceholder;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = ViewIds.quickFilterSecondPlaceholder;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout; any other root type throws ClassCastException here,
      // after all three lookups have passed.
      return new SkeletonRoundedQuickFilterItemBinding((ShimmerFrameLayout) rootView, placeholderOne, placeholderTwo, placeholderThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
