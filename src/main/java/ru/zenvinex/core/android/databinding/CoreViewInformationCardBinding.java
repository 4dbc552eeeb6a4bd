/*
 * Binds an information card whose root ConstraintLayout is also exposed as container. The root
 * holds two images, three texts and a Barrier that constrains their layout. The inflate methods
 * create the card, optionally attach it to a parent, and call bind. bind looks up children by id
 * in this order: icon, arrowIcon, titleText, barrier, subtitleText, descriptionText. It casts the
 * root for container between the first and second lookups. The first child not found is reported
 * by its resource name in a NullPointerException.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_information_card.xml.
 */
public final class CoreViewInformationCardBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout instance as container; both are filled from the one root view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Barrier is a ConstraintLayout helper view, so it has an id and is found like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  private CoreViewInformationCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull ImageView arrowIcon,
      @NonNull TextView titleText, @NonNull Barrier barrier, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.barrier = barrier;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewInformationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached so the inflater returns the card's own root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(LayoutIds.core_view_information_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewInformationCardBinding bind(@NonNull View rootView) {
    // id always names the last lookup started, which is what the error path below reports.
    int id;
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is the root itself, so it needs no id and can never be the reported missing
      // view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      // The Barrier is located by id even though it draws nothing, because this binding treats it
      // as required.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // root and container get the same cast view, so both fields always refer to one
      // ConstraintLayout.
      return new CoreViewInformationCardBinding((ConstraintLayout) rootView, icon, container,
          arrowIcon, titleText, barrier, subtitleText, descriptionText);
    }
    // Builds the error from the id reached before the break, for example a card lacking a subtitle
    // reports the subtitleText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
