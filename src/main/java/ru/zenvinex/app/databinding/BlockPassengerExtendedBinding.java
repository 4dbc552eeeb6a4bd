/*
 * Binds the extended passenger block and exposes nine required views: selectors, text inputs, an
 * avatar image and icon, two texts and a constraint Group. inflate adds the layout's views into
 * the given parent and binds that parent, so the parent becomes the root. bind looks up each view
 * in a fixed order and builds the binding only when all were found; otherwise it throws naming the
 * first missing id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.AvatarIcon;
import ru.zenvinex.core.android.views.CountrySelectionView;
import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.views.DateSelectionView;

/**
 * The fields are typed to specific widget classes, and the generic lookup hands back whatever view
 * carries the id, so a view with the right id but another class fails with ClassCastException in
 * bind.
 */
public final class BlockPassengerExtendedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final CountrySelectionView countrySelector;

  @NonNull
  public final DateSelectionView dateSelector;

  @NonNull
  public final TextInputView firstNameInput;

  @NonNull
  public final TextInputView lastNameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AvatarIcon avatarIcon;

  @NonNull
  public final Group fieldsGroup;

  private BlockPassengerExtendedBinding(@NonNull View rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull CountrySelectionView countrySelector,
      @NonNull DateSelectionView dateSelector, @NonNull TextInputView firstNameInput,
      @NonNull TextInputView lastNameInput, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AvatarIcon avatarIcon, @NonNull Group fieldsGroup) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.countrySelector = countrySelector;
    this.dateSelector = dateSelector;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarIcon = avatarIcon;
    this.fieldsGroup = fieldsGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPassengerExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout's views go straight into parent, and parent is what bind then
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches to a non-null root by default with this overload, so the result is
    // ignored and parent now holds the new views.
    inflater.inflate(LayoutIds.BLOCK_PASSENGER_EXTENDED, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockPassengerExtendedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported: with both dateSelector and lastNameInput
    // missing, the block breaks at PASSENGER_DATE_SELECTOR first and id keeps that value.
    missingId: {
      id = ViewIds.PASSENGER_AVATAR_IMAGE;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_COUNTRY_SELECTOR;
      CountrySelectionView countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_DATE_SELECTOR;
      DateSelectionView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_FIRST_NAME_INPUT;
      TextInputView firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_LAST_NAME_INPUT;
      TextInputView lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_TITLE_TEXT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_SUBTITLE_TEXT;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_AVATAR_ICON;
      AvatarIcon avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = ViewIds.PASSENGER_FIELDS_GROUP;
      Group fieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (fieldsGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is stored without a cast because
      // any View can be the root.
      return new BlockPassengerExtendedBinding(rootView, avatarImage, countrySelector, dateSelector,
          firstNameInput, lastNameInput, titleText, subtitleText, avatarIcon, fieldsGroup);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
