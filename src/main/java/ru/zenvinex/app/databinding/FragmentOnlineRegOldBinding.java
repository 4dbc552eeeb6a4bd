/*
 * Binds a layout rooted in a FrameLayout to thirteen typed child-view fields. inflate builds the
 * tree from LayoutIds.fragmentOnlineRegOld, attaching it to a parent only on request, then
 * delegates to bind. bind looks each child up by id and bails out at the first missing one with a
 * NullPointerException naming its resource; otherwise it constructs the instance. The resulting
 * object only carries final references and does no work of its own.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;
import ru.zenvinex.views.SelectorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has found every child, since the sole constructor is private.
 */
public final class FragmentOnlineRegOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ColoredWebView webView;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as plain View, so whatever view type the layout places under ViewIds.divider is
   * accepted without a type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final SelectorTextView firstSelector;

  @NonNull
  public final SelectorTextView secondSelector;

  @NonNull
  public final LoaderView loader;

  /**
   * Stores the references as given; bind is its only caller and has already rejected nulls.
   */
  private FragmentOnlineRegOldBinding(@NonNull FrameLayout rootLayout,
      @NonNull ColoredWebView webView, @NonNull ImageView imageView, @NonNull View divider,
      @NonNull ToggleButton toggleButton, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull SelectorTextView firstSelector,
      @NonNull SelectorTextView secondSelector, @NonNull LoaderView loader) {
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.imageView = imageView;
    this.divider = divider;
    this.toggleButton = toggleButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.loader = loader;
  }

  /**
   * Returns the view bind received, typed as FrameLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a container, so the result is detached and its root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static FragmentOnlineRegOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineRegOldBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout's root instead of parent; attaching
    // is done separately below.
    View root = inflater.inflate(LayoutIds.fragmentOnlineRegOld, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineRegOldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports that id.
    int id;
    // A break from any check skips the return at the end of this block and falls through to the
    // exception.
    missingId: {
      id = ViewIds.webView;
      // The generic lookup is cast to ColoredWebView at this assignment, so a view of another type
      // under this id throws ClassCastException instead of reaching the missing-id path.
      ColoredWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.firstSelector;
      SelectorTextView firstSelector = ViewBindings.findChildViewById(rootView, id);
      if (firstSelector == null) {
        break missingId;
      }

      id = ViewIds.secondSelector;
      SelectorTextView secondSelector = ViewBindings.findChildViewById(rootView, id);
      if (secondSelector == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all twelve earlier views are present.
      id = ViewIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The FrameLayout cast needs rootView itself to be a FrameLayout, since the lookups never
      // return rootView.
      return new FragmentOnlineRegOldBinding((FrameLayout) rootView, webView, imageView, divider,
          toggleButton, firstTextView, secondTextView, firstContainer, secondContainer, firstLabel,
          secondLabel, firstSelector, secondSelector, loader);
    }
    // With firstLabel and loader both absent, the firstLabel check breaks first, so id holds
    // ViewIds.firstLabel and only that resource appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
