/*
 * Binds a LinearLayout-rooted layout with two AppCompatRadioButtons and a SegmentedControl between
 * them in lookup order. inflate builds the tree and delegates to bind. bind tries the three
 * children in sequence and returns a binding that holds all of them. If one is absent, it throws a
 * NullPointerException naming that child, and no later lookup runs.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

import ru.zenvinex.views.SegmentedControl;

public final class ItemBriroLixLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  private ItemBriroLixLevelsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton firstRadioButton,
      @NonNull SegmentedControl segmentedControl,
      @NonNull AppCompatRadioButton secondRadioButton) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.segmentedControl = segmentedControl;
    this.secondRadioButton = secondRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixLevelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root that bind expects;
    // parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(AppConfigurationImpl.f, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixLevelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.q0;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException.
      AppCompatRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = AppConfig.r0;
      // The SegmentedControl is checked second; if it is missing, the message names AppConfig.r0
      // even when the second radio button is missing too.
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = AppConfig.s0;
      AppCompatRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found.
      return new ItemBriroLixLevelsBinding((LinearLayout) rootView, firstRadioButton,
          segmentedControl, secondRadioButton);
    }
    // For example, with both radio buttons present but no SegmentedControl, id is AppConfig.r0 and
    // the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
