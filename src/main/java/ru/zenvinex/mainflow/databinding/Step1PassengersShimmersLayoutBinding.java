/*
 * Gives typed access to a passengers shimmer placeholder layout: a ConstraintLayout root holding a
 * ShimmerFrameLayout and twelve placeholder views. Inflating goes through bind, which looks up the
 * shimmer layout and then each placeholder in a fixed order. It builds the holder only when all of
 * them are found. The first id that fails ends the lookups and is reported by resource name in a
 * NullPointerException. Because the fragment binding calls bind on its nested view, such an error
 * can also surface while binding the whole fragment.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Step1PassengersShimmersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Found by id below the root, so it is a separate view from the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View placeholder1;

  /**
   * Placeholder fields follow the order 1, 10, 11, 12, then 2 through 9, rather than numeric
   * order; the constructor and bind use that same order, so a new placeholder must go in at
   * matching positions in all three places.
   */
  @NonNull
  public final View placeholder10;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  @NonNull
  public final View placeholder4;

  @NonNull
  public final View placeholder5;

  @NonNull
  public final View placeholder6;

  @NonNull
  public final View placeholder7;

  @NonNull
  public final View placeholder8;

  @NonNull
  public final View placeholder9;

  /**
   * Private; bind passes each found view positionally in this parameter order, and since all
   * placeholders share the type View, swapping two arguments would compile but store them under
   * the wrong names.
   */
  private Step1PassengersShimmersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View placeholder1,
      @NonNull View placeholder10, @NonNull View placeholder11,
      @NonNull View placeholder12, @NonNull View placeholder2, @NonNull View placeholder3,
      @NonNull View placeholder4, @NonNull View placeholder5, @NonNull View placeholder6,
      @NonNull View placeholder7, @NonNull View placeholder8, @NonNull View placeholder9) {
    this.rootView_ = rootView;
    this.shimmerLayout = shimmerLayout;
    this.placeholder1 = placeholder1;
    this.placeholder10 = placeholder10;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static Step1PassengersShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step1PassengersShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters and adds the root itself when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.step1PassengersShimmersLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to a local of its expected class, so if the shimmer layout id
   * belongs to a view of another class, the call fails with ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static Step1PassengersShimmersLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = ViewIds.passengersShimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      // Lookup order matches the field order, so with placeholders 2 and 10 both absent the error
      // names placeholder 10, because it is the third lookup and placeholder 2 the sixth.
      id = ViewIds.passengersPlaceholder10;
      View placeholder10 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder10 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder11;
      View placeholder11 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder11 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder12;
      View placeholder12 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder12 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder6;
      View placeholder6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder6 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder8;
      View placeholder8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder8 == null) {
        break missingId;
      }

      id = ViewIds.passengersPlaceholder9;
      View placeholder9 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder9 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new Step1PassengersShimmersLayoutBinding((ConstraintLayout) rootView, shimmerLayout,
          placeholder1, placeholder10, placeholder11, placeholder12, placeholder2, placeholder3,
          placeholder4, placeholder5, placeholder6, placeholder7, placeholder8, placeholder9);
    }
    // getResourceName turns the failed int id into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
