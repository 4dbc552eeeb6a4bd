/*
 * Wraps a layout that is a single ImageButton. There are no child lookups, so the binding exposes
 * only getRoot. inflate builds the view from the layout resource and passes it to bind.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import railway.R;

public final class ViewRailwayTrainUtilityImageBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ViewRailwayTrainUtilityImageBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRailwayTrainUtilityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRailwayTrainUtilityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.view_railway_train_utility_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRailwayTrainUtilityImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton throws ClassCastException here. The null check above gives
    // a null root a NullPointerException with the message rootView instead.
    return new ViewRailwayTrainUtilityImageBinding((ImageButton) rootView);
  }
}
