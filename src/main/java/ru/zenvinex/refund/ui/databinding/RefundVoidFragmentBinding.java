/*
 * Binds the refund void screen's layout: a toolbar, four text views, two buttons and a loader view
 * from the app's views library, all under a linear root. The inflate overloads create the tree and
 * pass its root to bind. bind resolves the eight children in order and stops at the first missing
 * one, throwing with that id's resource name. The returned instance exposes these views and the
 * root and carries no other logic.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.RefundIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;

public final class RefundVoidFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageText;

  /**
   * LoaderView comes from the app's core views library; its behaviour is not defined in this
   * binding.
   */
  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView statusText;

  /**
   * Found under RefundIds.buttonId, the id the result screen binding uses for its action button.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Found under RefundIds.detailTextId, which the result screen binding maps to its subtitle text.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final MaterialToolbar toolbar;

  private RefundVoidFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Button retryButton, @NonNull TextView messageText, @NonNull LoaderView loaderView,
      @NonNull TextView statusText, @NonNull Button cancelButton, @NonNull TextView detailText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.loaderView = loaderView;
    this.statusText = statusText;
    this.cancelButton = cancelButton;
    this.detailText = detailText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundVoidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundVoidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the inflater returns the layout
    // root. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.refundVoidFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundVoidFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, id always names the most recent one tried. A missing toolbar, the last
    // lookup, is therefore reported only after the seven earlier views were all found.
    missingId: {
      id = RefundIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RefundIds.retryButtonId;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // textId here resolves to a plain TextView, while the ticket count binding expects a
      // TextInputAreaView under the same id.
      id = RefundIds.textId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = RefundIds.loaderViewId;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = RefundIds.statusTextId;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = RefundIds.buttonId;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = RefundIds.detailTextId;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = RefundIds.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after every lookup
      // has succeeded.
      return new RefundVoidFragmentBinding((LinearLayout) rootView, titleText, retryButton,
          messageText, loaderView, statusText, cancelButton, detailText, toolbar);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
