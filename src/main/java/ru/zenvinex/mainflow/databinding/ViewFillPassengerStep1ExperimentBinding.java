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
 * Typed handles to the views of view_fill_passenger_step1_experiment. It uses the same ids and
 * field set as the non-experiment passenger binding, so this layout must define every one of them
 * too. The root card doubles as passengerCard.
 */
public final class ViewFillPassengerStep1ExperimentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DateInputView birthDateInput;

  @NonNull
  public final View divider;

  @NonNull
  public final HowSelectDocView howSelectDoc;

  @NonNull
  public final CountrySelectionView countrySelection;

  @NonNull
  public final DocumentTypeSelectionView documentTypeSelection;

  @NonNull
  public final Button saveButton;

  /**
   * Holds a nested ViewPassengerGenderBinding for the gender section, not a plain view.
   */
  @NonNull
  public final ViewPassengerGenderBinding genderLayout;

  @NonNull
  public final SwitchCompat telmeRoSwitch;

  @NonNull
  public final TelmeRoSelectionView telmeRoSelection;

  @NonNull
  public final ContactPassengerStep1View passengerContact;

  @NonNull
  public final LinearLayout passengerFields;

  @NonNull
  public final TextInputView nameInput;

  @NonNull
  public final TextView passengerTitle;

  @NonNull
  public final TextView passengerSubtitle;

  @NonNull
  public final DateInputView documentExpiryInput;

  /**
   * This is the same object as getRoot returns.
   */
  @NonNull
  public final MaterialCardView passengerCard;

  @NonNull
  public final InformationCardView errorView;

  private ViewFillPassengerStep1ExperimentBinding(@NonNull MaterialCardView rootView,
      @NonNull DateInputView birthDateInput, @NonNull View divider,
      @NonNull HowSelectDocView howSelectDoc, @NonNull CountrySelectionView countrySelection,
      @NonNull DocumentTypeSelectionView documentTypeSelection, @NonNull Button saveButton,
      @NonNull ViewPassengerGenderBinding genderLayout, @NonNull SwitchCompat telmeRoSwitch,
      @NonNull TelmeRoSelectionView telmeRoSelection,
      @NonNull ContactPassengerStep1View passengerContact,
      @NonNull LinearLayout passengerFields, @NonNull TextInputView nameInput,
      @NonNull TextView passengerTitle, @NonNull TextView passengerSubtitle,
      @NonNull DateInputView documentExpiryInput, @NonNull MaterialCardView passengerCard,
      @NonNull InformationCardView errorView) {
    this.rootView = rootView;
    this.birthDateInput = birthDateInput;
    this.divider = divider;
    this.howSelectDoc = howSelectDoc;
    this.countrySelection = countrySelection;
    this.documentTypeSelection = documentTypeSelection;
    this.saveButton = saveButton;
    this.genderLayout = genderLayout;
    this.telmeRoSwitch = telmeRoSwitch;
    this.telmeRoSelection = telmeRoSelection;
    this.passengerContact = passengerContact;
    this.passengerFields = passengerFields;
    this.nameInput = nameInput;
    this.passengerTitle = passengerTitle;
    this.passengerSubtitle = passengerSubtitle;
    this.documentExpiryInput = documentExpiryInput;
    this.passengerCard = passengerCard;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated card is returned rather than the parent. The parent
    // only provides layout params.
    View root = inflater.inflate(LayoutIds.view_fill_passenger_step1_experiment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the message after the block names the missing view.
    int id;
    missingId: {
      id = ViewIds.birth_date_input;
      // A view that has this id but a different class throws ClassCastException rather than the
      // missing-view error.
      DateInputView birthDateInput = (DateInputView) ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.how_select_doc;
      HowSelectDocView howSelectDoc = (HowSelectDocView) ViewBindings.findChildViewById(rootView, id);
      if (howSelectDoc == null) {
        break missingId;
      }

      id = ViewIds.country_selection;
      CountrySelectionView countrySelection =
          (CountrySelectionView) ViewBindings.findChildViewById(rootView, id);
      if (countrySelection == null) {
        break missingId;
      }

      id = ViewIds.document_type_selection;
      DocumentTypeSelectionView documentTypeSelection =
          (DocumentTypeSelectionView) ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSelection == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.gender_layout;
      View genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }
      // Only the gender section's root is checked above. Its inner views are bound by the nested
      // bind, whose failures propagate from that call instead of through missingId.
      ViewPassengerGenderBinding binding_genderLayout = ViewPassengerGenderBinding.bind(genderLayout);

      id = ViewIds.mile_card_switch;
      SwitchCompat telmeRoSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (telmeRoSwitch == null) {
        break missingId;
      }

      id = ViewIds.mile_card_selection;
      TelmeRoSelectionView telmeRoSelection =
          (TelmeRoSelectionView) ViewBindings.findChildViewById(rootView, id);
      if (telmeRoSelection == null) {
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
      TextInputView nameInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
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
      DateInputView documentExpiryInput =
          (DateInputView) ViewBindings.findChildViewById(rootView, id);
      if (documentExpiryInput == null) {
        break missingId;
      }

      // Taken from the root by cast instead of lookup, so id is not changed. A wrong root type is
      // only detected after the previous lookups pass, and before error_view.
      MaterialCardView passengerCard = (MaterialCardView) rootView;

      id = ViewIds.error_view;
      InformationCardView errorView =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The card is passed both as the root and as passengerCard, so the two fields share one
      // view.
      return new ViewFillPassengerStep1ExperimentBinding(passengerCard, birthDateInput, divider,
          howSelectDoc, countrySelection, documentTypeSelection, saveButton, binding_genderLayout,
          telmeRoSwitch, telmeRoSelection, passengerContact, passengerFields, nameInput,
          passengerTitle, passengerSubtitle, documentExpiryInput, passengerCard, errorView);
    }
    // Converts the id to its package:type/entry name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
