/*
 * View binding for a ConstraintLayout-rooted screen with a no-internet block, a MaterialToolbar, a
 * title TextView, a LoaderView and a WebView. inflate always inflates unattached, adds the root to
 * the parent only when asked, and then delegates to bind. bind takes the root itself as
 * contentLayout, then looks up each child in a fixed order and returns the binding only if all of
 * them exist. The first missing child ends the labeled block, and its ID is turned into a resource
 * name for the thrown NullPointerException.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;

public final class ActivityDaltenexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same view as root, set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BlockNoInternetMessageBinding noInternetMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final WebView webView;

  private ActivityDaltenexBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull BlockNoInternetMessageBinding noInternetMessage,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull LoaderView loader,
      @NonNull WebView webView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.noInternetMessage = noInternetMessage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDaltenexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaltenexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityDaltenex, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaltenexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with a ClassCastException before any
      // lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // First assignment to id. Every break below follows a matching assignment, so id is always
      // set when the name lookup runs.
      id = ViewIds.noInternetMessage;
      View noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }
      // Gives typed access to the included block's children through its own binding.
      BlockNoInternetMessageBinding binding_noInternetMessage = BlockNoInternetMessageBinding.bind(noInternetMessage);

      id = ViewIds.daltenexToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.daltenexTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.daltenexLoader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.daltenexWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityDaltenexBinding((ConstraintLayout) rootView, contentLayout,
          binding_noInternetMessage, toolbar, titleText, loader, webView);
    }
    // getResourceName returns a "package:type/name" string for the ID and throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
