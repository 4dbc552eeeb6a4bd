/*
 * Binds a second placeholder layout: a ConstraintLayout root with six plain views and a
 * MaterialCardView. inflate creates the layout detached, attaches it to parent only when asked and
 * binds on the inflated root. bind walks seven ids in order, throwing with the resource name of
 * the first one not found, and returns the binding only when all seven exist.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import resources.BindingIds;
import resources.LayoutRes;

public final class LayoutStep1TariffsShimmersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View placeholders; the first four precede the card in lookup order and the last two
   * follow it.
   */
  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  @NonNull
  public final View fourthPlaceholder;

  /**
   * Material card; only its presence is checked, and none of its children are bound.
   */
  @NonNull
  public final MaterialCardView tariffCard;

  @NonNull
  public final View fifthPlaceholder;

  @NonNull
  public final View sixthPlaceholder;

  private LayoutStep1TariffsShimmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder, @NonNull View fourthPlaceholder,
      @NonNull MaterialCardView tariffCard, @NonNull View fifthPlaceholder,
      @NonNull View sixthPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
    this.tariffCard = tariffCard;
    this.fifthPlaceholder = fifthPlaceholder;
    this.sixthPlaceholder = sixthPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStep1TariffsShimmersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and its layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStep1TariffsShimmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layoutStep1TariffsShimmers, parent, false);
    // When true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root in both branches, so getRoot never returns parent.
    return bind(root);
  }

  @NonNull
  public static LayoutStep1TariffsShimmersBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; the statements after this block form the error path.
    missingId: {
      id = BindingIds.tariffsPlaceholderOne;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = BindingIds.tariffsPlaceholderTwo;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = BindingIds.tariffsPlaceholderThree;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = BindingIds.tariffsPlaceholderFour;
      View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      id = BindingIds.tariffsCard;
      MaterialCardView tariffCard = ViewBindings.findChildViewById(rootView, id);
      if (tariffCard == null) {
        break missingId;
      }

      id = BindingIds.tariffsPlaceholderFive;
      View fifthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fifthPlaceholder == null) {
        break missingId;
      }

      id = BindingIds.tariffsPlaceholderSix;
      View sixthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (sixthPlaceholder == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new LayoutStep1TariffsShimmersBinding((ConstraintLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, fourthPlaceholder, tariffCard, fifthPlaceholder,
          sixthPlaceholder);
    }
    // Example: if only the card is missing, id still holds the card's id here and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
