/*
 * Binds a layout made of a single TextView that is itself the root, so the binding holds no child
 * views and getRoot returns that TextView. inflate builds it detached and attaches it only on
 * request.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class BlockNoInternetMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BlockNoInternetMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockNoInternetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockNoInternetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.BLOCK_NO_INTERNET_MESSAGE, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNoInternetMessageBinding bind(@NonNull View rootView) {
    // There is no child id to name here, so a null root fails with the parameter name instead, and
    // a root that is not a TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockNoInternetMessageBinding((TextView) rootView);
  }
}
