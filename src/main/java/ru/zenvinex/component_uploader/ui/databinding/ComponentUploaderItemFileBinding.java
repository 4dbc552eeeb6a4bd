/*
 * Holds the views of one file row in the uploader: a FrameLayout root with an icon, name and size
 * labels, a progress bar, and cancel and retry buttons. inflate creates the row from its layout
 * and passes the root to bind, which looks up the six children in a fixed order and constructs the
 * holder only when every one is present. The first absent child ends the search, and its resource
 * name goes into a NullPointerException.
 */
package ru.zenvinex.component_uploader.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.upload.ui.ComponentUploaderViewIds;
import app.upload.ui.ComponentUploaderLayoutIds;

public final class ComponentUploaderItemFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton retryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView sizeView;

  private ComponentUploaderItemFileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull TextView nameView,
      @NonNull ProgressBar progressBar, @NonNull ImageButton retryButton,
      @NonNull ImageView iconView, @NonNull TextView sizeView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.iconView = iconView;
    this.sizeView = sizeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUploaderItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUploaderItemFileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and addView below attaches
    // when asked. Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(ComponentUploaderLayoutIds.COMPONENT_UPLOADER_ITEM_FILE, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUploaderItemFileBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    // Lookups run in order, cancel, name, progress, retry, icon, size. For example, if the cancel
    // button exists but the name view does not, id stays at NAME_VIEW and the four later views are
    // never searched for.
    missingId: {
      id = ComponentUploaderViewIds.CANCEL_BUTTON;
      ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.NAME_VIEW;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.PROGRESS_BAR;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.RETRY_BUTTON;
      ImageButton retryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.FILE_ICON;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.SIZE;
      TextView sizeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ComponentUploaderItemFileBinding((FrameLayout) rootView, cancelButton, nameView,
          progressBar, retryButton, iconView, sizeView);
    }
    // Reached only through break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
