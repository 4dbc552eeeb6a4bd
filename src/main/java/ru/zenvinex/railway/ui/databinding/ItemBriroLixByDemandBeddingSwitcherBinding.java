/*
 * Binds a LinearLayout-rooted layout holding an InformationCardView and a SwitchCompat, exposing
 * them as public fields. inflate builds the view tree and gives its root to bind. bind looks up
 * each child in a fixed order and either builds the binding or throws, naming the first child it
 * could not find.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

import ru.zenvinex.core.android.views.InformationCardView;

public final class ItemBriroLixByDemandBeddingSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InformationCardView informationCardView;

  @NonNull
  public final SwitchCompat switchCompat;

  private ItemBriroLixByDemandBeddingSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull InformationCardView informationCardView, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.informationCardView = informationCardView;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixByDemandBeddingSwitcherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixByDemandBeddingSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppConfigurationImpl.b, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixByDemandBeddingSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.j;
      // findChildViewById searches below rootView and returns null when nothing matches, which
      // sends control to the throw after the block.
      InformationCardView informationCardView = ViewBindings.findChildViewById(rootView, id);
      if (informationCardView == null) {
        break missingId;
      }

      id = AppConfig.i0;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new ItemBriroLixByDemandBeddingSwitcherBinding((LinearLayout) rootView,
          informationCardView, switchCompat);
    }
    // id still holds the value set before the failed lookup: if the card is found but the switch
    // is not, the message is built from AppConfig.i0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
