/*
 * Wraps a layout whose root is itself an ImageView, so one view object serves both as the
 * binding's root and as its icon field. Callers either go through the inflate methods, which
 * always end in bind, or hand an already inflated view straight to bind. bind does no id lookup at
 * all; it only checks for null and casts the root.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import text.LayoutIds;

/**
 * {@link ViewBinding} class for core_view_avatar_icon.xml.
 */
public final class CoreViewAvatarIconBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView icon;

  private CoreViewAvatarIconBinding(@NonNull ImageView root, @NonNull ImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewAvatarIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewAvatarIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; any attaching
    // happens in the explicit addView step below.
    View root = inflater.inflate(LayoutIds.core_view_avatar_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewAvatarIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The icon is the root itself, so a root of any other view type fails here with a
    // ClassCastException rather than a missing-id error.
    ImageView icon = (ImageView) rootView;

    return new CoreViewAvatarIconBinding((ImageView) rootView, icon);
  }
}
