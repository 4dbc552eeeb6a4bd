/*
 * View binding for a layout inflated directly into a required parent, exposing two TextViews and
 * an ImageView. Unlike the other inflate methods here, this one uses the two-argument call, which
 * attaches the content to the parent, and then binds the parent itself. As a result, getRoot
 * returns that parent, not a newly inflated root. bind finds each child by ID in order and throws
 * a NullPointerException naming the first missing one.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BlockBonusForFriendshipBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView image;

  private BlockBonusForFriendshipBinding(@NonNull View root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView image) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BlockBonusForFriendshipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the children become descendants
    // of parent and the lookups in bind can find them.
    inflater.inflate(LayoutIds.blockBonusForFriendship, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockBonusForFriendshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bonusFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.bonusSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.bonusImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type is accepted as the root.
      return new BlockBonusForFriendshipBinding(rootView, firstText, secondText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
