/*
 * Binds a VIP banner layout that is added into a caller's container, giving typed access to its
 * toggle, title, icon, subtitle and price views. inflate attaches the layout to parent and runs
 * bind on parent. bind looks the five children up in order and throws, naming the first one
 * missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewVipBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textPrice;

  private ViewVipBannerBinding(@NonNull View rootView, @NonNull ToggleButton toggleButton,
      @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.textTitle = textView;
    this.icon = imageView;
    this.textSubtitle = textView2;
    this.textPrice = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because it holds the inflated views and is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.viewVipBanner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVipBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.vipBannerToggle;
      // findChildViewById is generic, so this assignment casts its result; a view under
      // vipBannerToggle that is not a ToggleButton throws ClassCastException here rather than
      // yielding null.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton != null) {
        id = ViewIds.vipBannerTitle;
        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle != null) {
          // If every earlier lookup succeeded but vipBannerIcon is absent, id still holds
          // vipBannerIcon when the block is left, so the message names it.
          id = ViewIds.vipBannerIcon;
          ImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon != null) {
            id = ViewIds.vipBannerSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle != null) {
              id = ViewIds.vipBannerPrice;
              TextView textPrice = ViewBindings.findChildViewById(rootView, id);
              if (textPrice != null) {
                return new ViewVipBannerBinding(rootView, toggleButton, textTitle, icon, textSubtitle, textPrice);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
