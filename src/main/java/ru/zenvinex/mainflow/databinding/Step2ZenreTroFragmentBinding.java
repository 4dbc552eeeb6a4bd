/*
 * Holds typed references to the twelve child views of the step2_priority_support_fragment layout,
 * under a FrameLayout root. Callers can inflate the layout through either inflate overload, both
 * of which end in bind. They can also pass an already inflated view straight to bind. bind looks
 * up each id in a fixed order and stops at the first one it cannot find, then turns that id into
 * its resource name for the exception. Only when every lookup succeeds is the binding built and
 * the root cast to FrameLayout.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class Step2ZenreTroFragmentBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; it is never looked up by id, only cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColoredWebView footerText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View toolbarBorder;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final LoaderView loader;

  /**
   * Filled from the priority_support id, not from an id spelled like the field name.
   */
  @NonNull
  public final RecyclerView zenreTro;

  @NonNull
  public final RecyclerView supportOptions;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private Step2ZenreTroFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ColoredWebView footerText, @NonNull FrameLayout contentContainer,
      @NonNull View toolbarBorder, @NonNull ToggleButton toggleButton,
      @NonNull Button buyButton, @NonNull TextView menuButton, @NonNull LoaderView loader,
      @NonNull RecyclerView zenreTro, @NonNull RecyclerView supportOptions,
      @NonNull TextView priceText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.contentContainer = contentContainer;
    this.toolbarBorder = toolbarBorder;
    this.toggleButton = toggleButton;
    this.buyButton = buyButton;
    this.menuButton = menuButton;
    this.loader = loader;
    this.zenreTro = zenreTro;
    this.supportOptions = supportOptions;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Step2ZenreTroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2ZenreTroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater give the root the
    // parent's layout params without attaching it. Attaching is done by the addView call below, so
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(LayoutIds.step2_priority_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Step2ZenreTroFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the exception message reports.
    int id;
    missingId: {
      id = ViewIds.footer_text;
      // findChildViewById searches the root's children and their subtrees and returns the first
      // match or null; a null jumps out of the labelled block. A view that exists but has another
      // class fails the cast with ClassCastException instead of reaching the missing-id message.
      ColoredWebView footerText = (ColoredWebView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = ViewIds.toggle_button;
      ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.buy_button;
      Button buyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = ViewIds.menu_button;
      TextView menuButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.priority_support;
      RecyclerView zenreTro = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (zenreTro == null) {
        break missingId;
      }

      id = ViewIds.support_options;
      RecyclerView supportOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (supportOptions == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root cast to FrameLayout happens
      // here, so a root of another type fails only after every id is present.
      return new Step2ZenreTroFragmentBinding((FrameLayout) rootView, footerText,
          contentContainer, toolbarBorder, toggleButton, buyButton, menuButton, loader,
          zenreTro, supportOptions, priceText, subtitleText, titleText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a layout missing
    // title_text yields a message ending in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
