/*
 * Gives typed access to the web view fragment layout, inflated from LayoutIds.fragmentWebview.
 * bind finds a loader, an error text and a ColoredWebView below a RelativeLayout root, and stops
 * with an exception on the first one absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LoaderView progressBar;

  @NonNull
  public final TextView tvTextError;

  @NonNull
  public final ColoredWebView wvAgreement;

  /**
   * The constructor is private, so instances come only from bind with all three views found.
   */
  private FragmentWebviewBinding(@NonNull RelativeLayout root, @NonNull LoaderView progressBar,
      @NonNull TextView tvTextError, @NonNull ColoredWebView wvAgreement) {
    this.root = root;
    this.progressBar = progressBar;
    this.tvTextError = tvTextError;
    this.wvAgreement = wvAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate keeps attachToRoot false so the layout's root, not the parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentWebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its search, so a break leaves id set to the first view not found.
    missingId: {
      id = ViewIds.webViewLoader;
      LoaderView progressBar = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.webViewText;
      TextView tvTextError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextError == null) {
        break missingId;
      }

      id = ViewIds.wvAgreement;
      ColoredWebView wvAgreement = (ColoredWebView) ViewBindings.findChildViewById(rootView, id);
      if (wvAgreement == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the bound tree has another
      // root type.
      return new FragmentWebviewBinding((RelativeLayout) rootView, progressBar, tvTextError, wvAgreement);
    }
    // The id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
