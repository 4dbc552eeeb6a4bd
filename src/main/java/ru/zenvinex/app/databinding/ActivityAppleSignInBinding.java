/*
 * View binding for a layout whose FrameLayout root holds a LoaderView and a WebView. Both inflate
 * methods inflate the layout unattached, add the root to the parent only when asked, and then hand
 * it to bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * every child is found. If a child is missing, bind throws a NullPointerException that names that
 * view's resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;

public final class ActivityAppleSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final WebView webView;

  private ActivityAppleSignInBinding(@NonNull FrameLayout root, @NonNull LoaderView loader,
      @NonNull WebView webView) {
    this.root = root;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the XML root's layout_* parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppleSignInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach
    // step. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.activityAppleSignIn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppleSignInBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID looked up, so breaking out of this labeled block reports exactly which
    // view was absent.
    missingId: {
      id = ViewIds.appleSignInLoader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.appleSignInWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a FrameLayout.
      return new ActivityAppleSignInBinding((FrameLayout) rootView, loader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
