/*
 * Collects the passenger form views of view_fill_passenger_step1 into typed public fields. Both
 * inflate overloads inflate the layout and pass its root to bind, which can also be called on a
 * view inflated elsewhere. bind looks up seventeen ids in the same order as the fields are
 * declared and leaves the labelled block at the first missing one. It then reports that id's
 * resource name in a NullPointerException. Several fields are filled from ids whose names differ
 * from the field names, so the lookups in bind show which view each field holds.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.bottomsheetpopup.dateBottomSheet.DateInputView;
import ru.zenvinex.core.android.views.ContactPassengerStep1View;
import ru.zenvinex.core.android.views.CountrySelectionView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.mainflow.step1.passengers.ui.view.DocumentTypeSelectionView;
import ru.zenvinex.mainflow.step1.passengers.ui.view.HowSelectDocView;
import ru.zenvinex.mainflow.step1.passengers.ui.view.TelmeRoSelectionView;

/**
 * Typed handles to the views of view_fill_passenger_step1. The root is a MaterialCardView; the
 * Ukraine warning is a card of its own inside it. The gender_layout view is wrapped in its own
 * ViewPassengerGenderBinding.
 */
public final class ViewFillPassengerStep1Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to MaterialCardView only after every child lookup succeeds.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DateInputView birthdateSelector;

  /**
   * Holds the view with id divider; only its View type is relied on, so any widget class passes.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final HowSelectDocView buttonShowHowSelectDoc;

  @NonNull
  public final CountrySelectionView countrySelector;

  @NonNull
  public final DocumentTypeSelectionView documentTypeSelector;

  /**
   * Holds the save_button view.
   */
  @NonNull
  public final Button fillPassengerFromNotebook;

  @NonNull
  public final ViewPassengerGenderBinding genderSelection;

  /**
   * Holds the mile_card_switch view.
   */
  @NonNull
  public final SwitchCompat isPassportExpiredToggle;

  /**
   * Holds the mile_card_selection view.
   */
  @NonNull
  public final TelmeRoSelectionView telmeRoSelector;

  @NonNull
  public final ContactPassengerStep1View passengerContact;

  @NonNull
  public final LinearLayout passengerFields;

  /**
   * Holds the name_input view.
   */
  @NonNull
  public final TextInputView passengerPassportNumber;

  @NonNull
  public final TextView passengerTitle;

  @NonNull
  public final TextView passengerSubtitle;

  @NonNull
  public final DateInputView passportExpirationSelector;

  /**
   * The Ukraine warning card inside the root card.
   */
  @NonNull
  public final MaterialCardView ukraineWarningInfo;

  /**
   * Holds the error_view view.
   */
  @NonNull
  public final InformationCardView documentHint;

  private ViewFillPassengerStep1Binding(@NonNull MaterialCardView rootView,
      @NonNull DateInputView birthdateSelector, @NonNull View bottomSpace,
      @NonNull HowSelectDocView buttonShowHowSelectDoc, @NonNull CountrySelectionView countrySelector,
      @NonNull DocumentTypeSelectionView documentTypeSelector, @NonNull Button fillPassengerFromNotebook,
      @NonNull ViewPassengerGenderBinding genderSelection, @NonNull SwitchCompat isPassportExpiredToggle,
      @NonNull TelmeRoSelectionView telmeRoSelector,
      @NonNull ContactPassengerStep1View passengerContact,
      @NonNull LinearLayout passengerFields, @NonNull TextInputView passengerPassportNumber,
      @NonNull TextView passengerTitle, @NonNull TextView passengerSubtitle,
      @NonNull DateInputView passportExpirationSelector, @NonNull MaterialCardView ukraineWarningInfo,
      @NonNull InformationCardView documentHint) {
    this.rootView = rootView;
    this.birthdateSelector = birthdateSelector;
    this.bottomSpace = bottomSpace;
    this.buttonShowHowSelectDoc = buttonShowHowSelectDoc;
    this.countrySelector = countrySelector;
    this.documentTypeSelector = documentTypeSelector;
    this.fillPassengerFromNotebook = fillPassengerFromNotebook;
    this.genderSelection = genderSelection;
    this.isPassportExpiredToggle = isPassportExpiredToggle;
    this.telmeRoSelector = telmeRoSelector;
    this.passengerContact = passengerContact;
    this.passengerFields = passengerFields;
    this.passengerPassportNumber = passengerPassportNumber;
    this.passengerTitle = passengerTitle;
    this.passengerSubtitle = passengerSubtitle;
    this.passportExpirationSelector = passportExpirationSelector;
    this.ukraineWarningInfo = ukraineWarningInfo;
    this.documentHint = documentHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFillPassengerStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFillPassengerStep1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the layout's own root is returned; attaching is done
    // below, and attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.view_fill_passenger_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFillPassengerStep1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that after a break it names the missing view for the
    // message below.
    int id;
    missingId: {
      id = ViewIds.birth_date_input;
      // The lookup searches only below rootView and returns null when no descendant has the id. A
      // found view of the wrong class fails the cast with ClassCastException instead of reaching
      // the missing-id message.
      DateInputView birthdateSelector = (DateInputView) ViewBindings.findChildViewById(rootView, id);
      if (birthdateSelector == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ViewIds.how_select_doc;
      HowSelectDocView buttonShowHowSelectDoc = (HowSelectDocView) ViewBindings.findChildViewById(rootView, id);
      if (buttonShowHowSelectDoc == null) {
        break missingId;
      }

      id = ViewIds.country_selection;
      CountrySelectionView countrySelector =
          (CountrySelectionView) ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = ViewIds.document_type_selection;
      DocumentTypeSelectionView documentTypeSelector =
          (DocumentTypeSelectionView) ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSelector == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button fillPassengerFromNotebook = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fillPassengerFromNotebook == null) {
        break missingId;
      }

      id = ViewIds.gender_layout;
      View genderSelection = ViewBindings.findChildViewById(rootView, id);
      if (genderSelection == null) {
        break missingId;
      }
      // The nested binding is made as soon as gender_layout is found, before the ten lookups that
      // follow. Its own work on that subtree happens even if a later id turns out to be missing.
      ViewPassengerGenderBinding binding_genderLayout = ViewPassengerGenderBinding.bind(genderSelection);

      id = ViewIds.mile_card_switch;
      SwitchCompat isPassportExpiredToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (isPassportExpiredToggle == null) {
        break missingId;
      }

      id = ViewIds.mile_card_selection;
      TelmeRoSelectionView telmeRoSelector =
          (TelmeRoSelectionView) ViewBindings.findChildViewById(rootView, id);
      if (telmeRoSelector == null) {
        break missingId;
      }

      id = ViewIds.passenger_contact;
      ContactPassengerStep1View passengerContact =
          (ContactPassengerStep1View) ViewBindings.findChildViewById(rootView, id);
      if (passengerContact == null) {
        break missingId;
      }

      id = ViewIds.passenger_fields;
      LinearLayout passengerFields = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passengerFields == null) {
        break missingId;
      }

      id = ViewIds.name_input;
      TextInputView passengerPassportNumber = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (passengerPassportNumber == null) {
        break missingId;
      }

      id = ViewIds.passenger_title;
      TextView passengerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = ViewIds.passenger_subtitle;
      TextView passengerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerSubtitle == null) {
        break missingId;
      }

      id = ViewIds.document_expiry_input;
      DateInputView passportExpirationSelector =
          (DateInputView) ViewBindings.findChildViewById(rootView, id);
      if (passportExpirationSelector == null) {
        break missingId;
      }

      // Unlike every other id in this method, this one is not read from ViewIds.
      id = ru.zenvinex.R.id.ukraine_warning_info;
      // No cast is written here because the generic return type of findChildViewById is inferred
      // from the MaterialCardView variable. A view of another class therefore fails with
      // ClassCastException at this assignment.
      MaterialCardView ukraineWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (ukraineWarningInfo == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      InformationCardView documentHint =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (documentHint == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root is cast to MaterialCardView
      // here, so a root of another type surfaces only after every id is present.
      return new ViewFillPassengerStep1Binding((MaterialCardView) rootView, birthdateSelector, bottomSpace,
          buttonShowHowSelectDoc, countrySelector, documentTypeSelector, fillPassengerFromNotebook, binding_genderLayout,
          isPassportExpiredToggle, telmeRoSelector, passengerContact, passengerFields, passengerPassportNumber,
          passengerTitle, passengerSubtitle, passportExpirationSelector, ukraineWarningInfo, documentHint);
    }
    // For a layout lacking error_view, id still holds that id and the message ends in
    // id/error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
