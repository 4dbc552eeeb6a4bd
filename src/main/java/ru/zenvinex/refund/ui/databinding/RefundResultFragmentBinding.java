/*
 * Binds the refund result screen's layout to typed view references. A caller either inflates the
 * layout through one of the two inflate overloads, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up eight required child views by id in a fixed order
 * and fails fast, naming the first one that is missing. The returned instance then holds the root
 * and those eight views for the caller to use.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.RefundIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class RefundResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  /**
   * Holds the stub itself. When the stub is later inflated, ViewStub replaces it in the hierarchy,
   * so this reference does not point at the inflated content; the stub must still be present when
   * bind runs.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button secondaryButton;

  private RefundResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Button actionButton, @NonNull ViewStub stubView, @NonNull TextView infoText,
      @NonNull TextView subtitleText, @NonNull MaterialToolbar toolbar, @NonNull ImageView imageView,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.stubView = stubView;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // and bind always receives that root. parent may be null only when attachToParent is false;
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.refundResultFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. When a lookup returns null, the break leaves
    // the block, the later lookups are skipped, and id still names the missing view. For example,
    // if the first three views are found and the info text is not, id holds RefundIds.infoTextId
    // when control reaches the throw.
    missingId: {
      id = RefundIds.textId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RefundIds.buttonId;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = RefundIds.stubId;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = RefundIds.infoTextId;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = RefundIds.detailTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = RefundIds.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = RefundIds.imageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = RefundIds.secondaryButtonId;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all eight lookups have succeeded.
      return new RefundResultFragmentBinding((LinearLayout) rootView, titleText, actionButton,
          stubView, infoText, subtitleText, toolbar, imageView, secondaryButton);
    }
    // Reached only through a break; the full resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
