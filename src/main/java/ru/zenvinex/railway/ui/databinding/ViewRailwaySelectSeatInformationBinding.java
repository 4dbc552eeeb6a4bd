/*
 * Binds a ConstraintLayout with two texts and two buttons, read through info-prefixed ids. It
 * serves both as a standalone inflated layout and as the nested seatInfo binding that
 * RailwayFragmentCalreNiaBinding builds from an included root. bind finds the four children in a
 * fixed order, and a missing one ends the call with a NullPointerException naming its resource.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import railway.R;

public final class ViewRailwaySelectSeatInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.infoFirstText. The fields map the same way to infoFirstButton,
   * infoSecondButton and infoSecondText.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order (text, button, button, text) follows the lookup order in bind. Swapping
   * two arguments of the same type would still type-check.
   */
  private ViewRailwaySelectSeatInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRailwaySelectSeatInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRailwaySelectSeatInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_railway_select_seat_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRailwaySelectSeatInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // When this class is bound from RailwayFragmentCalreNiaBinding, a missing infoFirstText
      // makes that outer bind fail with this class's exception, naming infoFirstText.
      id = R.id.infoFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.infoFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.infoSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.infoSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Used as the nested seatInfo of RailwayFragmentCalreNiaBinding, so the included layout's
      // root must stay a ConstraintLayout or this cast throws.
      return new ViewRailwaySelectSeatInformationBinding((ConstraintLayout) rootView, firstText,
          firstButton, secondButton, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
