/*
 * Binds a skeleton quick-filter item whose root is itself a ShimmerFrameLayout containing two
 * placeholder Views. bind reuses the root as the shimmer and looks up only the two placeholders.
 * It throws NullPointerException naming the first one that is not found. The inflate overloads
 * produce a root and pass it to bind.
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

public final class SkeletonQuickFitterItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Always the same object as the root, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  private SkeletonQuickFitterItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View placeholderOne,
      @NonNull View placeholderTwo) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonQuickFitterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonQuickFitterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below attaches it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.skeletonQuickFitterItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonQuickFitterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is only assigned by the lookups, and every break follows an assignment. Any new step that
    // can break must set id first, or the read after the block stops compiling.
    missingId: {
      // The shimmer layout is the root view itself.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = ViewIds.quickFilterFirstPlaceholder;
      // If the root is not a ShimmerFrameLayout, the cast above throws ClassCastException before
      // this lookup runs.
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = ViewIds.quickFilterSecondPlaceholder;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      return new SkeletonQuickFitterItemBinding((ShimmerFrameLayout) rootView, shimmerLayout,
          placeholderOne, placeholderTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
