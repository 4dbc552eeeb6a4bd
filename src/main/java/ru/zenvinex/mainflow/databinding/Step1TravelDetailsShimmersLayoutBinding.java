/*
 * Binds three travel-details placeholder views that are inflated straight into a parent supplied
 * by the caller. inflate attaches the content to parent and passes parent to bind, so getRoot
 * returns that parent. bind finds placeholders 1, 2 and 3 in that order beneath it and raises a
 * NullPointerException with the resource name of the first one absent.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Step1TravelDetailsShimmersLayoutBinding implements ViewBinding {
  /**
   * A plain View, because the root is the view handed to bind, such as the parent given to
   * inflate.
   */
  @NonNull
  private final View rootView_;

  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  private Step1TravelDetailsShimmersLayoutBinding(@NonNull View rootView,
      @NonNull View placeholder1, @NonNull View placeholder2, @NonNull View placeholder3) {
    this.rootView_ = rootView;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static Step1TravelDetailsShimmersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is only an annotation; a null parent fails here with the
    // message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.step1TravelDetailsShimmersLayout, parent);
    // Binding parent works because the two-argument inflate has already attached the content to
    // it.
    return bind(parent);
  }

  @NonNull
  public static Step1TravelDetailsShimmersLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = ViewIds.travelDetailsPlaceholder1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = ViewIds.travelDetailsPlaceholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = ViewIds.travelDetailsPlaceholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      return new Step1TravelDetailsShimmersLayoutBinding(rootView, placeholder1, placeholder2,
          placeholder3);
    }
    // For example, with only placeholder 3 absent, the first two lookups pass and placeholder 3 is
    // the resource named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
