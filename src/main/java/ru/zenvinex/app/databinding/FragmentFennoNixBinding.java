/*
 * Binds the views of one inflated layout to typed fields: the root plus thirteen required
 * children. Callers either use inflate, which builds the view tree and passes it to bind, or call
 * bind on a tree inflated elsewhere. bind fetches the children by id in a fixed order and stops at
 * the first one that is absent. Only when all are present does it hand them to the private
 * constructor. An instance keeps nothing but these final view references.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.bottomsheetpopup.dateBottomSheet.DateInputView;
import ru.zenvinex.core.android.views.CountrySelectionView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TextInputView;
import ru.zenvinex.mainflow.step1.passengers.ui.view.DocumentTypeSelectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of LayoutIds.fragmentFennoNix. The root is a ConstraintLayout, and every
 * field is non-null because only bind creates instances.
 */
public final class FragmentFennoNixBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from ViewIds.profileAppBar, so if that view is absent the error names that resource,
   * not this field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DateInputView birthDateInput;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CountrySelectionView countrySelectionView;

  @NonNull
  public final DocumentTypeSelectionView documentTypeSelectionView;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * Filled from ViewIds.profileContainer rather than from an id matching this name; renaming
   * either the field or the id means updating the lookup in bind.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final DateInputView expiryDateInput;

  /**
   * This field and the next two come from ViewIds.profileLoader, ViewIds.profileScrollView and
   * ViewIds.profileToolbar respectively.
   */
  @NonNull
  public final LoaderView loader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Performs no checks of its own and just stores each reference in parameter order.
   */
  private FragmentFennoNixBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull DateInputView birthDateInput,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull CountrySelectionView countrySelectionView,
      @NonNull DocumentTypeSelectionView documentTypeSelectionView,
      @NonNull SwitchCompat switchCompat, @NonNull LinearLayout linearContainer,
      @NonNull TextInputView textInput, @NonNull DateInputView expiryDateInput,
      @NonNull LoaderView loader, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.birthDateInput = birthDateInput;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.countrySelectionView = countrySelectionView;
    this.documentTypeSelectionView = documentTypeSelectionView;
    this.switchCompat = switchCompat;
    this.linearContainer = linearContainer;
    this.textInput = textInput;
    this.expiryDateInput = expiryDateInput;
    this.loader = loader;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflating with no parent and no attach: the layout root gets no LayoutParams from a
   * container, and the returned tree stays detached.
   */
  @NonNull
  public static FragmentFennoNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFennoNixBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs as rootView, while parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(LayoutIds.fragmentFennoNix, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception leaves the new tree
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFennoNixBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports that id.
    int id;
    // Each failed check breaks out of this labelled block to the error path below. Success leaves
    // only through the return inside the block, so code after it runs only after a lookup returned
    // null.
    missingId: {
      id = ViewIds.profileAppBar;
      // findChildViewById searches below rootView, never rootView itself, and returns null when no
      // descendant has the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.birthDateInput;
      DateInputView birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.countrySelectionView;
      CountrySelectionView countrySelectionView = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionView == null) {
        break missingId;
      }

      id = ViewIds.documentTypeSelectionView;
      DocumentTypeSelectionView documentTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = ViewIds.profileContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.textInput;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = ViewIds.expiryDateInput;
      DateInputView expiryDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateInput == null) {
        break missingId;
      }

      id = ViewIds.profileLoader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.profileScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.profileToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though
      // every lookup succeeded.
      return new FragmentFennoNixBinding((ConstraintLayout) rootView, appBar, birthDateInput,
          firstButton, secondButton, countrySelectionView, documentTypeSelectionView, switchCompat,
          linearContainer, textInput, expiryDateInput, loader, nestedScrollView, toolbar);
    }
    // Example: with ViewIds.profileContainer absent, id still holds it here, so the message names
    // that resource, not linearContainer; if several views are missing, only the first in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
