/*
 * Binds a layout whose views are placed directly into a parent the caller supplies, so that
 * parent, not a view of the layout, becomes the binding's root. inflate adds the layout's views to
 * the parent and then runs bind on the parent. bind then finds image and text by id beneath it. If
 * either view is absent, bind throws a NullPointerException naming the first missing id, checking
 * image before text.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_block_super_split.xml.
 */
public final class CoreViewBlockSuperSplitBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private CoreViewBlockSuperSplitBinding(@NonNull View root, @NonNull ImageView image,
      @NonNull TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewBlockSuperSplitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are inflated into it and it is what gets
    // bound, so there is no standalone root to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches to parent, leaving the inflated views as its children for
    // the lookups in bind.
    inflater.inflate(LayoutIds.core_view_block_super_split, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewBlockSuperSplitBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CoreViewBlockSuperSplitBinding(rootView, image, text);
    }
    // Turns the numeric id into its resource name, so a missing text view produces a message
    // ending in that view's full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
