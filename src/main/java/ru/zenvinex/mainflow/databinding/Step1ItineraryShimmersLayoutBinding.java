/*
 * Gives typed access to a layout holding three itinerary shimmer views inside a FrameLayout root.
 * The inflate overloads feed bind, which takes the root itself as the container and looks up the
 * three children in order. If a child cannot be found, bind throws a NullPointerException naming
 * the first one absent.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Step1ItineraryShimmersLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Same object as the root: bind assigns it from rootView, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout shimmerContainer;

  @NonNull
  public final View firstShimmer;

  @NonNull
  public final View secondShimmer;

  @NonNull
  public final View thirdShimmer;

  private Step1ItineraryShimmersLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shimmerContainer, @NonNull View firstShimmer,
      @NonNull View secondShimmer, @NonNull View thirdShimmer) {
    this.rootView_ = rootView;
    this.shimmerContainer = shimmerContainer;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
    this.thirdShimmer = thirdShimmer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static Step1ItineraryShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step1ItineraryShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(LayoutIds.step1ItineraryShimmersLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Step1ItineraryShimmersLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // The container is the root itself rather than a lookup, since findChildViewById searches
      // only below rootView; the cast means any caller of bind, including the fragment binding,
      // must pass a FrameLayout.
      FrameLayout shimmerContainer = (FrameLayout) rootView;

      id = ViewIds.itineraryShimmer1;
      View firstShimmer = ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = ViewIds.itineraryShimmer2;
      View secondShimmer = ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      id = ViewIds.itineraryShimmer3;
      View thirdShimmer = ViewBindings.findChildViewById(rootView, id);
      if (thirdShimmer == null) {
        break missingId;
      }

      return new Step1ItineraryShimmersLayoutBinding((FrameLayout) rootView, shimmerContainer,
          firstShimmer, secondShimmer, thirdShimmer);
    }
    // For example, with the second shimmer absent, id names that child whatever the state of the
    // third, which is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
