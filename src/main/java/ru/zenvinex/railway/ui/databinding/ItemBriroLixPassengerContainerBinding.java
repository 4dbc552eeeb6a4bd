/*
 * Binds a ConstraintLayout-rooted layout holding a TextView, a plain View, and a MaterialCardView,
 * each kept in a public final field. inflate constructs the tree and routes its root through bind.
 * bind looks the three children up in order and builds the binding only if all exist. Otherwise it
 * throws with the name of the first missing child.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import resources.AppConfig;
import resources.AppConfigurationImpl;

public final class ItemBriroLixPassengerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View plainView;

  @NonNull
  public final MaterialCardView cardView;

  private ItemBriroLixPassengerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull View plainView, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.textView = textView;
    this.plainView = plainView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixPassengerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixPassengerContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the result is the layout's own root, the one bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(AppConfigurationImpl.j, parent, false);
    // When true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixPassengerContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.a;
      // Only descendants of rootView are searched, and a found view that is not a TextView throws
      // ClassCastException on assignment.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppConfig.b;
      // A plain View type accepts any view class, so this step fails only when the id is absent.
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      // The same id is looked up as an InformationCardView in
      // ItemBriroLixByDemandBeddingSwitcherBinding. Here the view found must be a
      // MaterialCardView, or the assignment throws ClassCastException.
      id = AppConfig.j;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups returned views.
      return new ItemBriroLixPassengerContainerBinding((ConstraintLayout) rootView, textView,
          plainView, cardView);
    }
    // For example, with the text view and plain view present but no card, id still equals
    // AppConfig.j and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
