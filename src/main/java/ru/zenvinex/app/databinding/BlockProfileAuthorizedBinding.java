package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.profile.main.view.child_view.ButtonProfile;

/**
 * Binding for the signed-in profile block. contentLayout and rootView are the same
 * ConstraintLayout, because bind takes contentLayout from the root rather than from a child id.
 */
public final class BlockProfileAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonProfile profileButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ButtonProfile settingsButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView footerText;

  private BlockProfileAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonProfile profileButton,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView emailText,
      @NonNull ImageView arrowImage, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull ButtonProfile settingsButton,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout placeholderLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView badgeText, @NonNull ImageView badgeImage, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.profileButton = profileButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.arrowImage = arrowImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.settingsButton = settingsButton;
    this.bottomLayout = bottomLayout;
    this.shimmerLayout = shimmerLayout;
    this.placeholderLayout = placeholderLayout;
    this.cardView = cardView;
    this.badgeText = badgeText;
    this.badgeImage = badgeImage;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. attachToParent adds the root afterwards and then needs a non-null
   * parent. With parent null, the root's layout params are not resolved against any container.
   */
  @NonNull
  public static BlockProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.BLOCK_PROFILE_AUTHORIZED, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen child ids are required beyond the root and are checked in declaration order. With
   * several missing, only the earliest in this sequence is reported.
   */
  @NonNull
  public static BlockProfileAuthorizedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException even if every child id is present.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.PROFILE_AUTH_PROFILE_BUTTON;
      ButtonProfile profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_AVATAR_IMAGE;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_NAME_TEXT;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_EMAIL_TEXT;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_ARROW_IMAGE;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Each of the six dividers has its own id and each must exist. Removing one from the layout
      // makes bind throw instead of leaving the field null.
      id = ViewIds.PROFILE_AUTH_DIVIDER_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_DIVIDER_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_DIVIDER_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_DIVIDER_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_DIVIDER_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_DIVIDER_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_SETTINGS_BUTTON;
      ButtonProfile settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_BOTTOM_LAYOUT;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // A view found under this id that is not a ShimmerFrameLayout fails with ClassCastException
      // at the assignment, not with the missing-view message.
      id = ViewIds.PROFILE_AUTH_SHIMMER_LAYOUT;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_PLACEHOLDER_LAYOUT;
      ConstraintLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_CARD_VIEW;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_BADGE_TEXT;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_BADGE_IMAGE;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_AUTH_FOOTER_TEXT;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as contentLayout, so both fields point
      // at one view.
      return new BlockProfileAuthorizedBinding((ConstraintLayout) rootView, contentLayout,
          profileButton, avatarImage, nameText, emailText, arrowImage, divider1, divider2,
          divider3, divider4, divider5, divider6, settingsButton, bottomLayout, shimmerLayout,
          placeholderLayout, cardView, badgeText, badgeImage, footerText);
    }
    // Only reached through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
