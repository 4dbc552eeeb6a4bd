/*
 * Wraps a layout that is a single TextView, exposed only through getRoot, with no child views to
 * find.
 */
package ru.zenvinex.fennorex.ui.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendarresources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class ViewTabDateLegacyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTabDateLegacyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabDateLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabDateLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(Layouts.viewTabDateLegacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabDateLegacyBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only one bind makes before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    return new ViewTabDateLegacyBinding((TextView) rootView);
  }
}
