/*
 * Binds a layout inflated directly into a caller-supplied parent, which then becomes the binding's
 * root. The layout contains a logo, a card, a title text, a content layout, a barrier and a
 * shimmer container. inflate attaches the layout to parent and then calls bind on parent. bind
 * finds each of the six ids in turn and throws a NullPointerException naming the first one that is
 * absent.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TariffStyleAttrs;
import traveldetails.TravelDetailsIds;

public final class ViewLoadingRailwaySegmentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * The ShimmerFrameLayout is a child found by id, not the root, so it is looked up and cast like
   * the other views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order. Each parameter after root has a distinct
   * type, so passing arguments in the wrong positions fails to compile instead of binding the
   * wrong view.
   */
  private ViewLoadingRailwaySegmentBinding(@NonNull View root, @NonNull ShapeableImageView logo,
      @NonNull MaterialCardView card, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier barrier,
      @NonNull ShimmerFrameLayout shimmer) {
    this.root = root;
    this.logo = logo;
    this.card = card;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoadingRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is stopped here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; bind then searches parent, so the
    // returned view is not needed.
    inflater.inflate(TariffStyleAttrs.loadingRailwaySegment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingRailwaySegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order, and the exception reports only the first one that is
      // missing.
      id = TravelDetailsIds.logo;
      ShapeableImageView logo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = TravelDetailsIds.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = TravelDetailsIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = TravelDetailsIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = TravelDetailsIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = TravelDetailsIds.shimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // rootView is stored unchanged, so getRoot returns the parent that was given to inflate.
      return new ViewLoadingRailwaySegmentBinding(rootView, logo, card, titleText, contentLayout,
          barrier, shimmer);
    }
    // Converts the last attempted id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
