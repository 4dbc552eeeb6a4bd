/*
 * Binds the contact block layout, a CardView root holding an icon and a value text, to a holder
 * with typed references to those two children. inflate loads the layout and hands its root to
 * bind, which fails with a NullPointerException naming the first absent id instead of returning a
 * partial holder.
 */
package ru.zenvinex.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.layout.LayoutIds;
import supportresources.SupportIds;

public final class SupportBlockContactsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  private SupportBlockContactsBinding(@NonNull CardView rootView, @NonNull ImageView iconImage,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id comes from LayoutIds while child ids come from SupportIds; attaching happens
    // only through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.support_block_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBlockContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup breaks out of the label, skipping construction and leaving id on the missing
    // view for the error message.
    missingId: {
      id = SupportIds.contactIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = SupportIds.contactValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Both children are found before the cast, so a root that is not a CardView surfaces as
      // ClassCastException only here.
      return new SupportBlockContactsBinding((CardView) rootView, iconImage, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
