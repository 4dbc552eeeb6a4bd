/*
 * Binds a LinearLayout with eight TextViews, in which the root LinearLayout also serves as the
 * inner layout. bind checks the eight texts in order and reports the first absent one by resource
 * name through a NullPointerException. SearchResultFlightVariantBinding calls bind on two included
 * views, so those includes must hold all eight texts and have a LinearLayout root. inflate, used
 * standalone, follows the same path starting from a freshly inflated root.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchDirectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final LinearLayout innerLayout;

  private SearchDirectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull LinearLayout innerLayout) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is left to the addView below. That call
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.searchDirectionLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDirectionLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it names the view that was not found. If
    // the first six texts exist but directionSeventhText does not, the message names that ID.
    int id;
    missingId: {
      id = ViewIds.directionFirstText;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.directionSecondText;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.directionThirdText;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.directionFourthText;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.directionFifthText;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.directionSixthText;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.directionSeventhText;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ViewIds.directionEighthText;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      // The inner layout is the root view itself.
      LinearLayout innerLayout = (LinearLayout) rootView;

      // rootView and innerLayout are the same LinearLayout, so getRoot() and innerLayout return
      // one object. Because the inner layout is taken from the root and never looked up, it cannot
      // trigger the missing-ID error. A root that is not a LinearLayout throws ClassCastException
      // at the cast above instead.
      return new SearchDirectionLayoutBinding((LinearLayout) rootView, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven, textEight, innerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
