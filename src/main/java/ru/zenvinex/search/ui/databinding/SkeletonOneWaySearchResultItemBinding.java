/*
 * Binds a skeleton placeholder layout for a one-way search result, rooted in a CardView that
 * contains a ShimmerFrameLayout and seven plain placeholder Views. The inflate overloads inflate
 * the layout and hand it to bind. bind looks up the shimmer first and then the seven placeholders,
 * each by its own ID. Every one of the eight children must be found before the holder is built;
 * the first one missing is reported by resource name in a NullPointerException.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonOneWaySearchResultItemBinding implements ViewBinding {
  /**
   * The root is the card, not the shimmer. Code that starts or stops the shimmer has to use
   * shimmerLayout rather than getRoot().
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found by ID as a child of the card, unlike SkeletonQuickFitterItemBinding, where the shimmer
   * is the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The placeholders are typed only as View, so this binding does not require any particular
   * widget class for them.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  @NonNull
  public final View placeholderFour;

  @NonNull
  public final View placeholderFive;

  @NonNull
  public final View placeholderSix;

  @NonNull
  public final View placeholderSeven;

  private SkeletonOneWaySearchResultItemBinding(@NonNull CardView rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View placeholderOne,
      @NonNull View placeholderTwo, @NonNull View placeholderThree, @NonNull View placeholderFour,
      @NonNull View placeholderFive, @NonNull View placeholderSix,
      @NonNull View placeholderSeven) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.placeholderSix = placeholderSix;
    this.placeholderSeven = placeholderSeven;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOneWaySearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOneWaySearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does the attaching and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.skeletonOneWaySearchResultItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOneWaySearchResultItemBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves the ID of the absent view in it. For
    // example, a layout with the shimmer and the first four placeholders but no fifth reports
    // oneWaySkeletonFifthPlaceholder.
    int id;
    missingId: {
      // The shimmer is checked first, so a layout missing both the shimmer and a placeholder
      // reports the shimmer.
      id = ViewIds.oneWaySkeletonShimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonFirstPlaceholder;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonSecondPlaceholder;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonThirdPlaceholder;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonFourthPlaceholder;
      View placeholderFour = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFour == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonFifthPlaceholder;
      View placeholderFive = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFive == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonSixthPlaceholder;
      View placeholderSix = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSix == null) {
        break missingId;
      }

      id = ViewIds.oneWaySkeletonSeventhPlaceholder;
      View placeholderSeven = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSeven == null) {
        break missingId;
      }

      // All eight lookups have succeeded here. The root must be a CardView, or the cast throws
      // ClassCastException.
      return new SkeletonOneWaySearchResultItemBinding((CardView) rootView, shimmerLayout,
          placeholderOne, placeholderTwo, placeholderThree, placeholderFour, placeholderFive,
          placeholderSix, placeholderSeven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
