/*
 * Collects the passenger form views of view_fill_passenger_step1_experiment into typed public
 * fields. Both inflate overloads end in bind. bind resolves seventeen ids one after another,
 * breaks out at the first that is missing and throws a NullPointerException naming it. Only a full
 * set of views produces a binding. Field names often differ from the ids they are read from, so
 * the lookups in bind show which view each field holds.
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
 * Typed handles to the views of view_fill_passenger_step1_experiment. It uses the same ids and
 * field set as the non-experiment passenger binding, so this layout must define every one of them
 * too. The Ukraine warning is a card of its own inside the root card.
 */
public final class ViewFillPassengerStep1ExperimentBinding implements ViewBinding {
  /**
   * The view passed to bind; its cast to MaterialCardView waits until the constructor call at the
   * end of bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DateInputView birthdateSelector;

  /**
   * Holds whatever view carries the bottomSpace id; only its View type is relied on, so any widget
   * class passes.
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

  /**
   * Holds the binding built over gender_layout, not the raw view found there.
   */
  @NonNull
  public final ViewPassengerGenderBinding genderSection;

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
   * Read from error_view, the same id that fills documentHint in the non-experiment binding.
   */
  @NonNull
  public final InformationCardView findInNotebookHint;

  private ViewFillPassengerStep1ExperimentBinding(@NonNull MaterialCardView rootView,
      @NonNull DateInputView birthdateSelector, @NonNull View bottomSpace,
      @NonNull HowSelectDocView buttonShowHowSelectDoc, @NonNull CountrySelectionView countrySelector,
      @NonNull DocumentTypeSelectionView documentTypeSelector, @NonNull Button fillPassengerFromNotebook,
      @NonNull ViewPassengerGenderBinding genderSection, @NonNull SwitchCompat isPassportExpiredToggle,
      @NonNull TelmeRoSelectionView telmeRoSelector,
      @NonNull ContactPassengerStep1View passengerContact,
      @NonNull LinearLayout passengerFields, @NonNull TextInputView passengerPassportNumber,
      @NonNull TextView passengerTitle, @NonNull TextView passengerSubtitle,
      @NonNull DateInputView passportExpirationSelector, @NonNull MaterialCardView ukraineWarningInfo,
      @NonNull InformationCardView findInNotebookHint) {
    this.rootView = rootView;
    this.birthdateSelector = birthdateSelector;
    this.bottomSpace = bottomSpace;
    this.buttonShowHowSelectDoc = buttonShowHowSelectDoc;
    this.countrySelector = countrySelector;
    this.documentTypeSelector = documentTypeSelector;
    this.fillPassengerFromNotebook = fillPassengerFromNotebook;
    this.genderSection = genderSection;
    this.isPassportExpiredToggle = isPassportExpiredToggle;
    this.telmeRoSelector = telmeRoSelector;
    this.passengerContact = passengerContact;
    this.passengerFields = passengerFields;
    this.passengerPassportNumber = passengerPassportNumber;
    this.passengerTitle = passengerTitle;
    this.passengerSubtitle = passengerSubtitle;
    this.passportExpirationSelector = passportExpirationSelector;
    this.ukraineWarningInfo = ukraineWarningInfo;
    this.findInNotebookHint = findInNotebookHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. Attaching happens only through
    // addView below, which throws a NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(LayoutIds.view_fill_passenger_step1_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFillPassengerStep1ExperimentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves the missing view's id here for the message.
    int id;
    missingId: {
      id = ViewIds.birth_date_input;
      // Returns the first matching descendant of rootView, or null; a view of the wrong class
      // fails the cast with ClassCastException rather than breaking out.
      DateInputView birthdateSelector = (DateInputView) ViewBindings.findChildViewById(rootView, id);
      if (birthdateSelector == null) {
        break missingId;
      }

      // This lookup uses the bottomSpace id, while the non-experiment binding fills its field of
      // the same name from divider. A layout defining only divider fails here.
      id = ViewIds.bottomSpace;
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
      View genderSection = ViewBindings.findChildViewById(rootView, id);
      if (genderSection == null) {
        break missingId;
      }
      // The nested binding is built right away, before the ten remaining lookups, and is what the
      // genderSection field receives.
      ViewPassengerGenderBinding binding_genderLayout = ViewPassengerGenderBinding.bind(genderSection);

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

      // Unlike the other ids in this method, this one is not taken from ViewIds.
      id = ru.zenvinex.R.id.ukraine_warning_info;
      // The MaterialCardView type is inferred for the generic lookup result, so a different view
      // class with this id throws ClassCastException at this assignment.
      MaterialCardView ukraineWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (ukraineWarningInfo == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      InformationCardView findInNotebookHint =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (findInNotebookHint == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast to MaterialCardView here,
      // after all seventeen ids are confirmed present.
      return new ViewFillPassengerStep1ExperimentBinding((MaterialCardView) rootView, birthdateSelector, bottomSpace,
          buttonShowHowSelectDoc, countrySelector, documentTypeSelector, fillPassengerFromNotebook, binding_genderLayout,
          isPassportExpiredToggle, telmeRoSelector, passengerContact, passengerFields, passengerPassportNumber,
          passengerTitle, passengerSubtitle, passportExpirationSelector, ukraineWarningInfo, findInNotebookHint);
    }
    // id still holds the id that was not found; a layout without a bottomSpace view gives a
    // message ending in id/bottomSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
