/*
 * Binds a layout whose root is a ShimmerFrameLayout wrapping one required placeholder view.
 * inflate inflates the layout and hands it to bind. bind looks up the placeholder by id, casts the
 * root, and throws a NullPointerException that names the id if the placeholder is absent.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TariffStyleAttrs;
import traveldetails.TravelDetailsIds;

public final class BaggageShimmerViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * Typed as a plain View, so no cast happens at lookup and any view type under that id is
   * accepted.
   */
  @NonNull
  public final View placeholderView;

  private BaggageShimmerViewBinding(@NonNull ShimmerFrameLayout root,
      @NonNull View placeholderView) {
    this.root = root;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaggageShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaggageShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id comes from TariffStyleAttrs and the child id from TravelDetailsIds; bind
    // succeeds only if that layout actually contains that child id.
    View root = inflater.inflate(TariffStyleAttrs.baggageShimmerView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaggageShimmerViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error message can name it.
    int id;
    missingId: {
      id = TravelDetailsIds.baggagePlaceholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout, or this cast throws ClassCastException.
      return new BaggageShimmerViewBinding((ShimmerFrameLayout) rootView, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
