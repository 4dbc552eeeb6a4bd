/*
 * Binds the VIP additional-service fragment layout, rooted at a FrameLayout, to an icon, a
 * divider, a toggle, an options container, a loader and four TextViews. The inflate overloads
 * create the root detached, add it to parent when asked, and call bind. bind runs nine lookups in
 * a fixed order and builds the binding only if every one succeeds; otherwise it throws, naming the
 * first missing id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdditionalServiceVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Typed as LinearLayout, so the generic lookup's result is cast at assignment, and a view of
   * another type under optionsLayout throws ClassCastException.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Read from the serviceText id, which the guarantee binding maps to its secondText field
   * instead.
   */
  @NonNull
  public final TextView fourthText;

  private FragmentAdditionalServiceVipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull View dividerView, @NonNull ToggleButton toggleButton,
      @NonNull LinearLayout optionsLayout, @NonNull LoaderView loaderView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.toggleButton = toggleButton;
    this.optionsLayout = optionsLayout;
    this.loaderView = loaderView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalServiceVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; getRoot() is in no hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalServiceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The explicit addView below keeps bind working on the
    // new root whether or not it is attached, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_additional_service_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalServiceVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.vipIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // dividerView and toggleButton use the same unprefixed ids as the guarantee binding, while
      // the icon, loader and first three texts use vip-prefixed ids.
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.vipLoaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.vipFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.vipSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.vipThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The last lookup: a layout lacking only serviceText still fails here, after eight
      // successful searches, with the message naming serviceText.
      id = ViewIds.serviceText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new FragmentAdditionalServiceVipBinding((FrameLayout) rootView, iconImage, dividerView,
          toggleButton, optionsLayout, loaderView, firstText, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
