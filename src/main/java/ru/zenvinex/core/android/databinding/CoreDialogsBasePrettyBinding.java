/*
 * Binds a dialog frame whose root ConstraintLayout holds a FrameLayout container, two images and
 * top and bottom overlay views. inflate builds the layout, optionally adds it to a parent, and
 * passes the new root to bind. bind resolves the children by id, with the root itself acting as
 * the content layout, and throws NullPointerException naming the first missing id. Because the
 * same object is stored twice, getRoot() and content can be used interchangeably.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>core_dialogs_base_pretty.xml</code> layout file.
 */
public final class CoreDialogsBasePrettyBinding implements ViewBinding {
  /**
   * Refers to the same object as content, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled from the view with id ViewIds.icon; no separate id of its own is looked up.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View topOverlay;

  private CoreDialogsBasePrettyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frameContainer,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull View bottomOverlay,
      @NonNull View topOverlay) {
    this.rootView = rootView;
    this.content = content;
    this.frameContainer = frameContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.bottomOverlay = bottomOverlay;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller owns the returned root.
   */
  @NonNull
  public static CoreDialogsBasePrettyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating, so parent only provides layout params; addView
   * runs only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static CoreDialogsBasePrettyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDialogsBasePretty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is bottomOverlay, frameContainer, icon, secondImage, then topOverlay. The
   * overlays are plain View objects and are not cast. Because the root is cast before the top
   * overlay is checked, a root that is not a ConstraintLayout fails with ClassCastException even
   * when topOverlay is missing.
   */
  @NonNull
  public static CoreDialogsBasePrettyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // content appears twice: once as the root and once as the content field.
      return new CoreDialogsBasePrettyBinding(content, content, frameContainer,
          firstImage, secondImage, bottomOverlay, topOverlay);
    }
    // Reports the first missing view by resource name, taken from the id left in id when the block
    // was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
