/*
 * Holds typed references to the views of the fragment_information_smart layout, built either from
 * a fresh inflation or from an existing view tree. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent when asked, and then pass it to bind. bind looks up
 * eleven child views by id in a fixed order and throws on the first one that is absent. All fields
 * are final and set once through the private constructor.
 */
package ru.zenvinex.prirera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import prirera.PrireRaIds;
import prirera.PrireRaLayouts;

import ru.zenvinex.core.android.views.InformationCardView;

/**
 * Instances come only from bind through the private constructor, so every instance holds a
 * non-null reference for each of the eleven views.
 */
public final class FragmentInformationSmartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final InformationCardView cardView;

  private FragmentInformationSmartBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull LinearLayout layoutOne, @NonNull TextView titleOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull ScrollView scrollView,
      @NonNull LinearLayout layoutFour, @NonNull TextView titleTwo, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull InformationCardView cardView) {
    this.rootView = rootView;
    this.button = button;
    this.layoutOne = layoutOne;
    this.titleOne = titleOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.scrollView = scrollView;
    this.layoutFour = layoutFour;
    this.titleTwo = titleTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is inflated without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below with addView. The
    // same bind call then runs either way, while a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(PrireRaLayouts.fragment_information_smart, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; that case needs a non-null parent, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationSmartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if layout_two is absent, the four lookups before it succeed, id is set to
    // PrireRaIds.layout_two, and break skips the constructor. The exception below then names
    // layout_two, and the later views are never checked.
    missingId: {
      id = PrireRaIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = PrireRaIds.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = PrireRaIds.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = PrireRaIds.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = PrireRaIds.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = PrireRaIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = PrireRaIds.layout_four;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = PrireRaIds.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = PrireRaIds.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = PrireRaIds.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = PrireRaIds.card_view;
      InformationCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast throws a ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentInformationSmartBinding((ConstraintLayout) rootView, button, layoutOne,
          titleOne, layoutTwo, layoutThree, scrollView, layoutFour, titleTwo, textOne, textTwo,
          cardView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch errors from bind
    // must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
