/*
 * Binds a guarantee block whose root is a CardView with a title, an icon and a description inside
 * it. The card field and the private root are the same CardView, cast twice in bind. inflate
 * creates the view detached from parent, attaches it only when asked, then binds it. bind looks up
 * the three children in a fixed order and throws on the first one it cannot find.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGuaranteeBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  private ItemGuaranteeBlockBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView description) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuaranteeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuaranteeBlockBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_guarantee_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuaranteeBlockBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails here with ClassCastException rather
    // than with a missing-ID message.
    CardView card = (CardView) rootView;

    int id;
    missingId: {
      id = ViewIds.guarantee_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.guarantee_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.guarantee_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ItemGuaranteeBlockBinding((CardView) rootView, card, title, icon, description);
    }
    // The message names only the first absent child in the order title, icon, description. For
    // example, with icon and description both missing, only the icon's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
