/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the parent acts as
 * the root. inflate checks the parent, inflates the layout into it, and binds against that same
 * parent. bind then requires a LinearLayout container and two text views, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaSelectableViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or bind, typed as View because this layout contributes no
   * root of its own.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CyroviaSelectableViewBinding(@NonNull View root, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately with the message "parent" when null is passed despite the annotation,
    // because this layout cannot be inflated without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call adds the layout's children to the parent, so no
    // separate attach step follows.
    inflater.inflate(LayoutIds.cyrovia_selectable_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CyroviaSelectableViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.selectable_container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any container works as the root once all three
      // children are found.
      return new CyroviaSelectableViewBinding(rootView, container, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
