/*
 * Binds a ConstraintLayout-rooted layout with eight required children: five TextViews, two plain
 * Views, and a Button, each in a public field. inflate builds the tree and passes its root to
 * bind. bind tries the eight lookups in a fixed order and returns a binding only when all succeed.
 * At the first miss it stops and throws with that child's name, so later children are never
 * checked.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

public final class ItemBriroLixPassengerByDemandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final View firstPlainView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View secondPlainView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView fifthTextView;

  private ItemBriroLixPassengerByDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull View firstPlainView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull View secondPlainView, @NonNull TextView fourthTextView,
      @NonNull Button actionButton, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.firstPlainView = firstPlainView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondPlainView = secondPlainView;
    this.fourthTextView = fourthTextView;
    this.actionButton = actionButton;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixPassengerByDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixPassengerByDemandBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the inflated view rather than parent, so bind gets the
    // layout's own root.
    View root = inflater.inflate(AppConfigurationImpl.i, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixPassengerByDemandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.d;
      // findChildViewById looks only below rootView, so a root without children makes this first
      // lookup fail and the message name AppConfig.d.
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppConfig.g;
      // Typed as plain View, this lookup accepts any view class; only absence of the id fails it.
      View firstPlainView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlainView == null) {
        break missingId;
      }

      id = AppConfig.S;
      // This id and the next are also looked up in ItemBriroLixPassengerEmptyBinding. Each
      // search is confined to its own rootView, so the two layouts don't interfere.
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppConfig.T;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = AppConfig.j0;
      // As with the first plain View, any view type passes here, so only a missing id sends
      // control to the throw.
      View secondPlainView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlainView == null) {
        break missingId;
      }

      id = AppConfig.k0;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = AppConfig.l0;
      // The generic result is cast to Button on assignment, so a non-Button view under this id
      // throws ClassCastException instead of breaking out.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppConfig.m0;
      // Reached only when the seven earlier lookups succeeded, so AppConfig.m0 is reported only
      // when it alone is missing.
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last and only after all eight children were found.
      return new ItemBriroLixPassengerByDemandBinding((ConstraintLayout) rootView, firstTextView,
          firstPlainView, secondTextView, thirdTextView, secondPlainView, fourthTextView,
          actionButton, fifthTextView);
    }
    // For example, if the first six children exist but the Button does not, id equals AppConfig.l0
    // here, and getResourceName turns it into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the value in id has no
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
