/*
 * Binds the profile button layout's icon, title, badge and subtitle views into final fields, so
 * callers reach them without looking them up again. inflate adds the layout's views straight into
 * the given parent and then runs bind on that parent, which makes the parent the binding's root.
 * bind looks the four views up in a fixed order and throws on the first one it cannot find.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonProfileBinding implements ViewBinding {
  /**
   * The view the children were found under; when the binding comes from inflate, this is the
   * caller's parent rather than a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  private ButtonProfileBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView badgeImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching, so a null result breaks out with id naming
   * exactly that view. For example, if the icon is found but the title is not, the message names
   * profileTitleText, and the badge and subtitle are never searched.
   */
  @NonNull
  public static ButtonProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.profileIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.profileTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profileBadgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.profileSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ButtonProfileBinding(rootView, iconImage, titleText, badgeImage, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" instead of
    // failing somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind runs on
    // parent instead of on a returned root.
    inflater.inflate(LayoutIds.button_profile, parent);
    return ButtonProfileBinding.bind(parent);
  }
}
