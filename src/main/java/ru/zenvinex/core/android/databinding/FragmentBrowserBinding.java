/*
 * Binds the browser screen layout, holding its CoordinatorLayout root together with the title
 * text, the Material toolbar and the WebView. bind finds the three children in order (title,
 * toolbar, web view) and stops at the first one missing, throwing a NullPointerException that
 * names its resource ID. inflate creates the view tree and then hands it to bind, so both entry
 * points return a binding with every field set.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import resources.Layouts;
import resources.ViewIds;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentBrowserBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleView,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the ID
    // of the lookup that failed.
    int id;
    missingId: {
      id = ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout. Otherwise a
      // ClassCastException is thrown, even though all three lookups succeeded.
      return new FragmentBrowserBinding((CoordinatorLayout) rootView, titleView, toolbar, webView);
    }
    // getResourceName turns the numeric ID into its resource name for the message. If the toolbar
    // is missing, for example, the text ends with the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
