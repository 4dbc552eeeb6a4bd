/*
 * Holds the views of one subscription list row: a ConstraintLayout root and nine children found by
 * id. inflate builds the row from its layout and hands the root to bind. bind checks the ids in
 * field order, then either builds the binding through the private constructor or throws
 * NullPointerException naming the first id it could not find.
 */
package ru.zenvinex.brararia.databinding;

import subscriptionresources.Ids;
import subscriptionresources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * List item binding. All nine children and a ConstraintLayout root are required, so bind never
 * yields a null field.
 */
public final class BraraRiaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LoaderView loader;
  /**
   * Plain View, like deleteSubscriptionContainer, so its lookup has no cast and accepts any view
   * type.
   */
  @NonNull
  public final View deleteButton;
  @NonNull
  public final View deleteSubscriptionContainer;
  /**
   * Typed as ImageView, unlike the two delete views, so its lookup does cast.
   */
  @NonNull
  public final ImageView favouriteButton;

  /**
   * Copies the references without checks, relying on bind to have rejected every null.
   */
  private BraraRiaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull FrameLayout container,
      @NonNull TextView subtitle, @NonNull ImageView arrow, @NonNull LoaderView loader, @NonNull View deleteButton, @NonNull View deleteSubscriptionContainer, @NonNull ImageView favouriteButton) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.loader = loader;
    this.deleteButton = deleteButton;
    this.deleteSubscriptionContainer = deleteSubscriptionContainer;
    this.favouriteButton = favouriteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraRiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraraRiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done explicitly below,
    // so the returned view is the row root.
    View root = inflater.inflate(Layouts.braraRiaItem, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraraRiaItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can name the view that was missing.
    int id;
    missingId: {
      id = Ids.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container field is read from Ids.itemContainer, so the field name and the id name
      // differ here.
      id = Ids.itemContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = Ids.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root cast comes after all the lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      id = Ids.deleteButton;
      View deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = Ids.deleteSubscriptionContainer;
      View deleteSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteSubscriptionContainer == null) {
        break missingId;
      }
      id = Ids.favouriteButton;
      // A view of another type under this id throws ClassCastException instead of the missing-view
      // message.
      ImageView favouriteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }
      // deleteButton and deleteSubscriptionContainer are both View, so swapping them in this
      // argument list would still compile and would bind each field to the wrong view.
      return new BraraRiaItemBinding((ConstraintLayout) rootView, title, icon, container,
          subtitle, arrow, loader, deleteButton, deleteSubscriptionContainer, favouriteButton);
    }
    // Example: if loader is absent, the sixth lookup breaks out with id equal to Ids.loader, that
    // name goes into the message, and deleteButton and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
