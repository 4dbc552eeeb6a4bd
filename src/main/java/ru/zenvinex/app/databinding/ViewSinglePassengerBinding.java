/*
 * Wraps a single-passenger layout whose views are added straight into a caller's container, giving
 * typed access to its two text views and two icons. inflate adds the views to parent and hands
 * parent to bind, so getRoot returns that parent rather than a new view. bind checks the four
 * children in a fixed order and stops at the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewSinglePassengerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final TextView textSecond;

  private ViewSinglePassengerBinding(@NonNull View rootView, @NonNull TextView textView,
      @NonNull AppCompatImageView textIcon, @NonNull AppCompatImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textFirst = textView;
    this.iconFirst = textIcon;
    this.iconSecond = imageView;
    this.textSecond = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSinglePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the views have nowhere else to go and
    // parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the views to parent, so its return
    // value is not needed.
    inflater.inflate(LayoutIds.viewSinglePassenger, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSinglePassengerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on the first null the block is left holding the ID that
    // failed; if only the passengerIcon view is absent, the message names passengerIcon and the
    // last two lookups never run.
    missingId: {
      id = ViewIds.singlePassengerText;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst != null) {
        id = ViewIds.passengerIcon;
        AppCompatImageView textIcon = ViewBindings.findChildViewById(rootView, id);
        if (textIcon != null) {
          id = ViewIds.singlePassengerIcon;
          AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
          if (imageView != null) {
            id = ViewIds.passengerText;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond != null) {
              return new ViewSinglePassengerBinding(rootView, textFirst, textIcon, imageView, textSecond);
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
