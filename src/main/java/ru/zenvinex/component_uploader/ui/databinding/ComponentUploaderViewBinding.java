/*
 * Binds the uploader panel: a bounded file list, title, subtitle and status text, an icon and a
 * LinearLayout container. The layout is inflated into a required parent, which becomes the root.
 * bind then finds the six children beneath it by id, starting with the list, and builds the holder
 * only when each one is present; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package ru.zenvinex.component_uploader.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.upload.ui.ComponentUploaderViewIds;
import app.upload.ui.ComponentUploaderLayoutIds;

import ru.zenvinex.component_uploader.ui.BoundedListView;

public final class ComponentUploaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoundedListView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView statusView;

  private ComponentUploaderViewBinding(@NonNull View rootView,
      @NonNull BoundedListView listView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull LinearLayout container,
      @NonNull ImageView iconView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
    this.iconView = iconView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUploaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, so the parent itself is bound as the root.
    inflater.inflate(ComponentUploaderLayoutIds.COMPONENT_UPLOADER_VIEW, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentUploaderViewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // The same LIST id is used for the RecyclerView in ComponentUploaderListViewBinding. Here
      // the match must be a BoundedListView, or the cast throws ClassCastException.
      id = ComponentUploaderViewIds.LIST;
      BoundedListView listView = (BoundedListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.TITLE;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.SUBTITLE;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // For example, if the list, title and subtitle are found but the container is not, id stays
      // at CONTAINER and the icon and status are never searched for.
      id = ComponentUploaderViewIds.CONTAINER;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.ICON;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ComponentUploaderViewIds.STATUS;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is passed uncast, so the parent given to inflate may be any ViewGroup.
      return new ComponentUploaderViewBinding(rootView, listView, titleView, subtitleView,
          container, iconView, statusView);
    }
    // Reached only through break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
