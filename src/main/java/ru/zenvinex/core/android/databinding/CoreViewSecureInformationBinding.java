/*
 * Binds a layout that inflates straight into a caller's parent and holds its text and icon views.
 * inflate adds the layout's views to parent and then binds parent itself, so getRoot returns that
 * parent rather than a new view. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoreViewSecureInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  private CoreViewSecureInformationBinding(@NonNull View rootView, @NonNull TextView text,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewSecureInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, which is why
    // parent is checked above and then passed to bind.
    inflater.inflate(LayoutIds.core_view_secure_information, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewSecureInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.secure_information_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.secure_information_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new CoreViewSecureInformationBinding(rootView, text, icon);
    }
    // getResourceName turns the integer ID into its resource name, so the message shows which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
