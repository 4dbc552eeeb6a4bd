/*
 * Binds the activity layout that combines a toolbar, a status text, a loader, a no-internet view
 * and a web view under a ConstraintLayout root. inflate inflates the layout unattached, optionally
 * adds it to a parent, and passes the root to bind. bind takes contentLayout straight from the
 * root, then finds the five other views in order. It throws with the resource name of the first
 * view that is missing, so a returned binding has every field set.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mainflowresources.LayoutIds;
import mainflowresources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.NoInternetView;

/**
 * Typed references to the activityDaltenex layout. contentLayout is the root view itself, the
 * same object getRoot() returns.
 */
public final class ActivityDaltenexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NoInternetView noInternetView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final WebView webView;

  private ActivityDaltenexBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull NoInternetView noInternetView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView statusText,
      @NonNull LoaderView loaderView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.noInternetView = noInternetView;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.loaderView = loaderView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDaltenexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaltenexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back rather than the parent. The
    // parent only supplies layout parameters until it is added below.
    View root = inflater.inflate(LayoutIds.activityDaltenex, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaltenexBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it can never be the reported missing view. If
      // the root is not a ConstraintLayout, the cast throws ClassCastException before any ID is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.noInternetView;
      NoInternetView noInternetView = (NoInternetView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The field is named loaderView, but the ID is secureLoaderView, so a missing loader is
      // reported under that ID's name.
      id = ViewIds.secureLoaderView;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout; this argument and contentLayout are the
      // same instance.
      return new ActivityDaltenexBinding((ConstraintLayout) rootView, contentLayout, noInternetView,
          toolbar, statusText, loaderView, webView);
    }
    // The numeric ID left in id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
