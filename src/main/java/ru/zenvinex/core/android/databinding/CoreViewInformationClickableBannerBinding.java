/*
 * Binds a clickable banner whose root CardView is exposed both as root and as card, holding an
 * image and two texts. The inflate methods create the banner, optionally attach it to a parent,
 * and call bind. bind casts the root for card and then looks up three children by id. The fields
 * are named differently from the ids they use: image comes from arrowIcon, title from titleText
 * and subtitle from descriptionText. Missing-id errors therefore name the id, not the field.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

/**
 * {@link ViewBinding} class for core_view_information_clickable_banner.xml.
 */
public final class CoreViewInformationClickableBannerBinding implements ViewBinding {
  /**
   * Same instance as card; both come from the one root view.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private CoreViewInformationClickableBannerBinding(@NonNull CardView root, @NonNull CardView card,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewInformationClickableBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewInformationClickableBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the banner's CardView root, which bind then casts.
    View root = inflater.inflate(LayoutIds.core_view_information_clickable_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewInformationClickableBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card is the root cast, so it needs no lookup and cannot appear in a missing-id error.
      CardView card = (CardView) rootView;

      // The image field is filled from the arrowIcon id, so a missing image is reported as
      // arrowIcon.
      id = ViewIds.arrowIcon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // title comes from the titleText id, and subtitle below from descriptionText.
      id = ViewIds.titleText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // root and card receive the same CardView, so the two fields always refer to one view.
      return new CoreViewInformationClickableBannerBinding((CardView) rootView, card, image, title,
          subtitle);
    }
    // Reports the resource name of the id that failed, for example a banner without its subtitle
    // text names descriptionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
