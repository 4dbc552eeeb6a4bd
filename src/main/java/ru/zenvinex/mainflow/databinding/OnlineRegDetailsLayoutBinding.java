/*
 * Collects the seventeen child views of a layout with a FrameLayout root into one object, whose
 * fields are all set once in the private constructor. Both inflate overloads create the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks the views up one at a time
 * in a fixed order, stops at the first missing one and throws with its resource name. Only when
 * every lookup succeeds is the root cast and the binding built, after which callers reach each
 * view through its public final field.
 */
package ru.zenvinex.mainflow.databinding;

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

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;
import ru.zenvinex.views.ColoredWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnlineRegDetailsLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout, so callers get the root without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColoredWebView webView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so a view of any class under ViewIds.header_divider satisfies the lookup
   * in bind.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagLabelView tagLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LoaderView loaderView;

  /**
   * Private, so bind is the only way to build one, and every instance therefore holds all
   * seventeen views.
   */
  private OnlineRegDetailsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ColoredWebView webView, @NonNull ImageView imageView,
      @NonNull View headerDivider, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull Button tertiaryButton, @NonNull ToggleButton toggleButton,
      @NonNull Button footerButton, @NonNull ComposeView composeView,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull View dividerView, @NonNull InformationCardView infoCard, @NonNull TextView titleText,
      @NonNull TagLabelView tagLabel, @NonNull TextView subtitleText,
      @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.webView = webView;
    this.imageView = imageView;
    this.headerDivider = headerDivider;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.toggleButton = toggleButton;
    this.footerButton = footerButton;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.dividerView = dividerView;
    this.infoCard = infoCard;
    this.titleText = titleText;
    this.tagLabel = tagLabel;
    this.subtitleText = subtitleText;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineRegDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns an unattached root without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineRegDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root, while
    // attaching is left to the addView below.
    View root = inflater.inflate(LayoutIds.online_reg_details_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineRegDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The order decides the report: only the first missing view is named, even if several are
    // absent. Example: if the first twelve lookups succeed and the info card is absent, id holds
    // ViewIds.info_card and the remaining four ids are never checked.
    missingId: {
      id = ViewIds.web_view;
      ColoredWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ViewIds.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tertiary_button;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.toggle_button;
      // The generic lookup result is cast to ToggleButton on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the break.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.footer_button;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = ViewIds.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      // Another plain View lookup; like headerDivider, it accepts a view of any class under this
      // id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.info_card;
      InformationCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tag_label;
      TagLabelView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seventeen lookups succeed, so a root of another
      // type surfaces as ClassCastException here.
      return new OnlineRegDetailsLayoutBinding((FrameLayout) rootView, webView, imageView,
          headerDivider, primaryButton, secondaryButton, tertiaryButton, toggleButton, footerButton,
          composeView, contentLayout, scrollView, dividerView, infoCard, titleText, tagLabel, subtitleText, loaderView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
