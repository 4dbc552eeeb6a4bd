/*
 * Wraps a loader layout whose root is a LottieAnimationView and exposes the animation view through
 * getRoot. Both inflate overloads inflate it detached, optionally add it to parent, then call
 * bind, which checks for null and casts.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import text.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoaderBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private LayoutLoaderBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LottieAnimationView throws ClassCastException here. There are no child
    // lookups that could fail instead.
    return new LayoutLoaderBinding((LottieAnimationView) rootView);
  }
}
