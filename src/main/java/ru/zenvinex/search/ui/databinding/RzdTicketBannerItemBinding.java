/*
 * Wraps a banner item layout whose root is a CardView, exposing an ImageView, a ConstraintLayout
 * content area and two TextViews. The inflate overloads funnel into bind, which checks the four
 * children in order and constructs the holder only when all are present. On the first absent child
 * it resolves that ID to its resource name and throws NullPointerException.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RzdTicketBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RzdTicketBannerItemBinding(@NonNull CardView rootView, @NonNull ImageView bannerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RzdTicketBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RzdTicketBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a given parent still provides layout
    // params. The explicit addView then attaches exactly once, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.rzdTicketBannerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RzdTicketBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup first writes its ID into id, so a break leaves the failing ID behind for the
    // message. If rzdBannerContent is absent, the banner image has already been found and is then
    // discarded.
    int id;
    missingId: {
      id = ViewIds.rzdBannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ViewIds.rzdBannerContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.rzdBannerFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.rzdBannerSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must be a CardView for this cast,
      // otherwise ClassCastException is thrown.
      return new RzdTicketBannerItemBinding((CardView) rootView, bannerImage, contentLayout,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
