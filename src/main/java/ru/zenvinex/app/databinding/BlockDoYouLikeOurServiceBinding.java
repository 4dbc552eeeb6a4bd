/*
 * View binding for a layout whose CardView root holds an icon ImageView and a TextView. inflate
 * inflates without attaching, optionally adds the root to the parent, and returns bind's result.
 * bind looks up the icon and then the text, and returns a binding only when both exist. Otherwise
 * it throws a NullPointerException that names the missing view's resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BlockDoYouLikeOurServiceBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private BlockDoYouLikeOurServiceBinding(@NonNull CardView root, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.root = root;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static BlockDoYouLikeOurServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDoYouLikeOurServiceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the root is added at most once; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.blockDoYouLikeOurService, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDoYouLikeOurServiceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path with id
    // set to the missing view.
    missingId: {
      id = ViewIds.doYouLikeOurServiceIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.doYouLikeOurServiceText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to CardView throws a ClassCastException if the layout root has another type.
      return new BlockDoYouLikeOurServiceBinding((CardView) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
