/*
 * Binds a loading placeholder layout: a ConstraintLayout root holding a FrameLayout, a
 * ShimmerFrameLayout from the shimmer library and fifteen plain placeholder views. inflate builds
 * the layout without attaching, adds it to the parent only on request and hands the inflated root
 * to bind. bind finds all seventeen children by id in the order they are declared, stops at the
 * first absent one and throws with its resource name, so a layout edit that drops or renames any
 * of these ids fails at bind time rather than later.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.BindingIds;
import resources.LayoutRes;

public final class LayoutStep1BookingShimmersBinding implements ViewBinding {
  /**
   * The inflated root, cast from View in bind; getRoot returns it with this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Placeholders are typed as plain View, so only View methods such as visibility and layout
   * params are available without a cast.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  /**
   * Shimmer container; nothing here starts or stops its animation, so callers control it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View placeholderFour;

  @NonNull
  public final View placeholderFive;

  @NonNull
  public final View placeholderSix;

  @NonNull
  public final View placeholderSeven;

  @NonNull
  public final View placeholderEight;

  @NonNull
  public final View placeholderNine;

  @NonNull
  public final View placeholderTen;

  @NonNull
  public final View placeholderEleven;

  @NonNull
  public final View placeholderTwelve;

  @NonNull
  public final View placeholderThirteen;

  @NonNull
  public final View placeholderFourteen;

  @NonNull
  public final View placeholderFifteen;

  /**
   * Private; bind is the only code that calls it, after each argument was checked non-null.
   */
  private LayoutStep1BookingShimmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull View placeholderOne, @NonNull View placeholderTwo,
      @NonNull View placeholderThree, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View placeholderFour, @NonNull View placeholderFive, @NonNull View placeholderSix,
      @NonNull View placeholderSeven, @NonNull View placeholderEight, @NonNull View placeholderNine,
      @NonNull View placeholderTen, @NonNull View placeholderEleven,
      @NonNull View placeholderTwelve, @NonNull View placeholderThirteen,
      @NonNull View placeholderFourteen, @NonNull View placeholderFifteen) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.shimmerLayout = shimmerLayout;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.placeholderSix = placeholderSix;
    this.placeholderSeven = placeholderSeven;
    this.placeholderEight = placeholderEight;
    this.placeholderNine = placeholderNine;
    this.placeholderTen = placeholderTen;
    this.placeholderEleven = placeholderEleven;
    this.placeholderTwelve = placeholderTwelve;
    this.placeholderThirteen = placeholderThirteen;
    this.placeholderFourteen = placeholderFourteen;
    this.placeholderFifteen = placeholderFifteen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStep1BookingShimmersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStep1BookingShimmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent while
    // leaving attachment to the step below.
    View root = inflater.inflate(LayoutRes.layoutStep1BookingShimmers, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    // Binds on the inflated root in both cases, never on parent, so ids are searched only inside
    // this layout.
    return bind(root);
  }

  @NonNull
  public static LayoutStep1BookingShimmersBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seventeen steps sets id before its lookup so that, on a break, id names the view
    // that was missing.
    missingId: {
      id = BindingIds.bookingShimmerFrame;
      // Found first, so if this FrameLayout is missing its id is reported even when other views
      // are missing too.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderOne;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderTwo;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderThree;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      // The shimmer container sits between the third and fourth placeholder in lookup order;
      // moving it changes only which id is reported when several are missing.
      id = BindingIds.bookingShimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderFour;
      View placeholderFour = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFour == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderFive;
      View placeholderFive = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFive == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderSix;
      View placeholderSix = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSix == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderSeven;
      View placeholderSeven = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSeven == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderEight;
      View placeholderEight = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEight == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderNine;
      View placeholderNine = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNine == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderTen;
      View placeholderTen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTen == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderEleven;
      View placeholderEleven = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEleven == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderTwelve;
      View placeholderTwelve = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwelve == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderThirteen;
      View placeholderThirteen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThirteen == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderFourteen;
      View placeholderFourteen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFourteen == null) {
        break missingId;
      }

      id = BindingIds.bookingPlaceholderFifteen;
      View placeholderFifteen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFifteen == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the layout root to be a ConstraintLayout,
      // otherwise ClassCastException replaces the missing-view error.
      return new LayoutStep1BookingShimmersBinding((ConstraintLayout) rootView, contentFrame,
          placeholderOne, placeholderTwo, placeholderThree, shimmerLayout, placeholderFour,
          placeholderFive, placeholderSix, placeholderSeven, placeholderEight, placeholderNine,
          placeholderTen, placeholderEleven, placeholderTwelve, placeholderThirteen,
          placeholderFourteen, placeholderFifteen);
    }
    // Only the first missing id is reported; later ones are not checked once the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
