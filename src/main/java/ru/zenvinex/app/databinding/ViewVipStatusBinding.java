/*
 * Binds a VIP status layout of an icon and three text views that is added into a caller's
 * container. inflate attaches the views to parent and binds against parent, so getRoot returns the
 * container itself. bind checks the four children in a fixed order and builds the binding only
 * when all exist.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewVipStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textNote;

  private ViewVipStatusBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.icon = imageView;
    this.textLabel = textView;
    this.textValue = textView2;
    this.textNote = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses a null parent before any inflation, since parent receives the views and becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.viewVipStatus, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVipStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID being tried; a layout missing vipStatusValue passes the icon and
      // label checks, then fails with vipStatusValue named, leaving vipStatusNote unchecked.
      id = ViewIds.vipStatusIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewIds.vipStatusLabel;
        TextView textLabel = ViewBindings.findChildViewById(rootView, id);
        if (textLabel != null) {
          id = ViewIds.vipStatusValue;
          TextView textValue = ViewBindings.findChildViewById(rootView, id);
          if (textValue != null) {
            id = ViewIds.vipStatusNote;
            TextView textNote = ViewBindings.findChildViewById(rootView, id);
            if (textNote != null) {
              return new ViewVipStatusBinding(rootView, icon, textLabel, textValue, textNote);
            }
          }
        }
      }
      break missingId;
    }
    // Only a failed lookup reaches here, because the success path returns inside the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
