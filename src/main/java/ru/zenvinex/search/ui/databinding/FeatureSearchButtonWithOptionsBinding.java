/*
 * Fills a caller-supplied container with the search button's views and binds the text, progress
 * bar, inner container and image found beneath it. Unlike the other holders here, inflate requires
 * a parent, and the binding's root is that parent rather than a newly created view. The holder and
 * the caller's container therefore share one view tree. bind looks views up in the order text,
 * progress, container, image, and throws on the first missing one.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

public final class FeatureSearchButtonWithOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private FeatureSearchButtonWithOptionsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSearchButtonWithOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, with the
    // argument's name, before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the
    // following bind searches parent for the children.
    inflater.inflate(LayoutIds.featureSearchButtonWithOptions, parent);
    return bind(parent);
  }

  @NonNull
  public static FeatureSearchButtonWithOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.searchButtonText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.searchButtonProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.searchButtonContainer;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.searchButtonImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind accepts any container type as the root.
      return new FeatureSearchButtonWithOptionsBinding(rootView, containerLayout, imageView,
          progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
