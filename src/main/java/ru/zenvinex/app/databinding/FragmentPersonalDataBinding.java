/*
 * Binds the fragment_personal_data layout, rooted in a FrameLayout, to thirteen typed views. These
 * are five text inputs, two radio views, a date selector, a segmented control, a hint text, a
 * loader, a save button and a toolbar. Inflation and binding meet in bind, which resolves every
 * view by id before the constructor runs, so a built instance never holds a null field. A missing
 * view ends the lookup with an exception that names its id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.RadioButtonCenter;
import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.views.DateSelectionView;
import ru.zenvinex.views.SegmentedControl;

public final class FragmentPersonalDataBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. bind casts the given root to this type, so bind
   * must receive the layout's root and not one of its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DateSelectionView dateSelection;

  @NonNull
  public final TextInputView firstInput;

  @NonNull
  public final TextInputView lastInput;

  @NonNull
  public final RadioButtonCenter genderRadio;

  @NonNull
  public final TextInputView birthDateInput;

  @NonNull
  public final TextInputView documentInput;

  @NonNull
  public final RadioButtonCenter citizenshipRadio;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final TextInputView emailInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after each view has been checked. The fields keep these references and
   * are never reassigned afterwards.
   */
  private FragmentPersonalDataBinding(@NonNull FrameLayout rootView,
      @NonNull DateSelectionView dateSelection, @NonNull TextInputView firstInput,
      @NonNull TextInputView lastInput, @NonNull RadioButtonCenter genderRadio,
      @NonNull TextInputView birthDateInput, @NonNull TextInputView documentInput,
      @NonNull RadioButtonCenter citizenshipRadio, @NonNull SegmentedControl segmentedControl,
      @NonNull TextInputView emailInput, @NonNull TextView hintText,
      @NonNull LoaderView loaderView, @NonNull Button saveButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dateSelection = dateSelection;
    this.firstInput = firstInput;
    this.lastInput = lastInput;
    this.genderRadio = genderRadio;
    this.birthDateInput = birthDateInput;
    this.documentInput = documentInput;
    this.citizenshipRadio = citizenshipRadio;
    this.segmentedControl = segmentedControl;
    this.emailInput = emailInput;
    this.hintText = hintText;
    this.loaderView = loaderView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(LayoutIds.fragment_personal_data, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the return to the throw after the block; falling out of the block only
    // happens on failure.
    missingId: {
      id = ViewIds.date_selection;
      DateSelectionView dateSelection = ViewBindings.findChildViewById(rootView, id);
      if (dateSelection == null) {
        break missingId;
      }

      id = ViewIds.first_input;
      TextInputView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.last_input;
      TextInputView lastInput = ViewBindings.findChildViewById(rootView, id);
      if (lastInput == null) {
        break missingId;
      }

      id = ViewIds.gender_radio;
      RadioButtonCenter genderRadio = ViewBindings.findChildViewById(rootView, id);
      if (genderRadio == null) {
        break missingId;
      }

      id = ViewIds.birth_date_input;
      TextInputView birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = ViewIds.document_input;
      TextInputView documentInput = ViewBindings.findChildViewById(rootView, id);
      if (documentInput == null) {
        break missingId;
      }

      id = ViewIds.citizenship_radio;
      RadioButtonCenter citizenshipRadio = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipRadio == null) {
        break missingId;
      }

      id = ViewIds.segmented_control;
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = ViewIds.email_input;
      TextInputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.personal_data_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The toolbar id constant is also used by the PDF reader binding. The lookup only searches
      // under this rootView, so it resolves to this layout's toolbar.
      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind was given a root of another
      // type, even after every lookup succeeded.
      return new FragmentPersonalDataBinding((FrameLayout) rootView, dateSelection, firstInput,
          lastInput, genderRadio, birthDateInput, documentInput, citizenshipRadio, segmentedControl,
          emailInput, hintText, loaderView, saveButton, toolbar);
    }
    // id holds whichever lookup failed first. For example, if save_button is absent, the eleven
    // earlier lookups pass and the message names the save_button resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
