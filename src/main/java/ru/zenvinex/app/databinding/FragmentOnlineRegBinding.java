/*
 * Holds typed references to the seventeen child views of the online-registration layout. inflate
 * builds the tree from LayoutIds.fragmentOnlineReg and calls bind, which looks up every child by
 * ID in a fixed order and stops at the first absent one, throwing with its resource name. After a
 * full pass, bind casts the root to FrameLayout and fills the private constructor. Field names
 * often differ from their IDs: footerText comes from detailsText, and dividerView and webView use
 * IDs that FragmentMealBinding also requires.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;
import ru.zenvinex.views.ColoredWebView;

public final class FragmentOnlineRegBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * firstButton to fourthButton are read from onlineRegFirstButton to onlineRegFourthButton, but
   * the constructor takes fourthButton and thirdButton before the first two.
   */
  @NonNull
  public final Button fourthButton;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final InformationCardView informationCard;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TagLabelView tagLabel;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Button firstButton;

  /**
   * separatorView and dividerView are both plain Views read from different IDs (separatorView and
   * dividerView), so swapping them changes which layout element is driven.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final Button secondButton;

  /**
   * A NestedScrollView found under ViewIds.onlineRegScrollView, unlike the plain ScrollView in the
   * main-screen binding.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Read from ViewIds.detailsText, the same ID the meal and meal-status bindings use for their
   * details text.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ColoredWebView webView;

  /**
   * Read from ViewIds.onlineRegToggle; bind checks it between the third and fourth buttons.
   */
  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private, so only bind constructs instances. The argument order here matches neither the field
   * names' numbering nor the lookup order.
   */
  private FragmentOnlineRegBinding(@NonNull FrameLayout rootView, @NonNull Button fourthButton,
      @NonNull LoaderView loaderView, @NonNull InformationCardView informationCard,
      @NonNull Button thirdButton, @NonNull ImageView imageView, @NonNull TagLabelView tagLabel,
      @NonNull TextView headerText, @NonNull LinearLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull Button firstButton,
      @NonNull View separatorView, @NonNull Button secondButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView footerText,
      @NonNull View dividerView, @NonNull ColoredWebView webView,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.fourthButton = fourthButton;
    this.loaderView = loaderView;
    this.informationCard = informationCard;
    this.thirdButton = thirdButton;
    this.imageView = imageView;
    this.tagLabel = tagLabel;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.firstButton = firstButton;
    this.separatorView = separatorView;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.webView = webView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineRegBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's LayoutParams without
    // attaching; addView below attaches when asked.
    View root = inflater.inflate(LayoutIds.fragmentOnlineReg, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineRegBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id equal to the failing ID, and only a complete pass reaches the return
    // inside the block.
    missingId: {
      // webView is checked first, so when it and others are missing, the message names webView.
      id = ViewIds.webView;
      ColoredWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.onlineRegImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.onlineRegFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.onlineRegSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.onlineRegThirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.onlineRegToggle;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.onlineRegFourthButton;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.onlineRegComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.onlineRegContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.onlineRegScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.informationCard;
      InformationCardView informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.tagLabel;
      TagLabelView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      // The footer field is bound through the shared detailsText ID, so this layout must define
      // detailsText even though no field is named after it.
      id = ViewIds.detailsText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.onlineRegLoader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout, even after all
      // seventeen lookups succeed.
      return new FragmentOnlineRegBinding((FrameLayout) rootView, fourthButton, loaderView,
          informationCard, thirdButton, imageView, tagLabel, headerText, contentLayout,
          composeView, firstButton, separatorView, secondButton, scrollView, footerText,
          dividerView, webView, toggleButton);
    }
    // getResourceName maps the failing ID to a package:type/entry string and throws
    // Resources.NotFoundException if no such entry exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a missing field, so every returned instance has
    // all seventeen child views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
