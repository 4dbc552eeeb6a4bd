/*
 * Binds the passenger selector layout, which has two ImageButtons and three TextViews under a root
 * view. inflate attaches the layout into the caller's parent and then binds that parent, so the
 * parent becomes the root and its whole subtree is searched. bind checks the five ids in field
 * order and throws on the first one that is absent, naming it.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPassengerSelectorBinding implements ViewBinding {
  /**
   * A plain View rather than a specific layout class, because through inflate the root is whatever
   * container the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ViewPassengerSelectorBinding(@NonNull View rootView, @NonNull ImageButton imageButton1,
      @NonNull ImageButton imageButton2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null reaching the inflater despite the annotation, failing with the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // The layout's content is attached to parent directly. The returned view is parent itself,
      // so it is not needed.
      inflater.inflate(LayoutIds.viewPassengerSelector, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static ViewPassengerSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.passengerSelectorImageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = ViewIds.passengerSelectorImageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = ViewIds.passengerSelectorTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.passengerSelectorTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.passengerSelectorTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Every reference passed here was checked for null above, which makes the @NonNull fields
      // hold.
      return new ViewPassengerSelectorBinding(rootView, imageButton1, imageButton2, textView1,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
