/*
 * Wraps a layout whose root is itself the LinearLayout exposed as container, so getRoot and
 * container return the same object. bind does no child lookups. It only checks the root for null
 * and casts it.
 */
package ru.zenvinex.fennorex.ui.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendarresources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class DaysOfWeekLegacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private DaysOfWeekLegacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaysOfWeekLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaysOfWeekLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.daysOfWeekLegacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaysOfWeekLegacyBinding bind(@NonNull View rootView) {
    // The root is the only view this binding uses, so this explicit check takes the place of the
    // per-id missing-view checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Same reference as the root. A root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout container = (LinearLayout) rootView;
    return new DaysOfWeekLegacyBinding((LinearLayout) rootView, container);
  }
}
