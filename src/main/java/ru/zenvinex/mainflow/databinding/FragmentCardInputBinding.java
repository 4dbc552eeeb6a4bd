/*
 * Binds a card entry screen under a LinearLayout root, holding an app bar, a toolbar, a credit
 * card input view, a submit button, a frame container, a checkbox and a secure information view.
 * inflate inflates the layout unattached, optionally adds the root to the parent, and calls bind.
 * bind finds each child view in a fixed order and takes contentLayout from the root itself. It
 * throws NullPointerException naming the first ID not found, so every field of a returned binding
 * is set.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mainflowresources.LayoutIds;
import mainflowresources.ViewIds;

import ru.zenvinex.core.android.views.InformationSecureView;
import ru.zenvinex.credit_card.view.CreditCardView;

public final class FragmentCardInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as contentLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CreditCardView cardInputView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final InformationSecureView secureInfoView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCardInputBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull CreditCardView cardInputView,
      @NonNull Button submitButton, @NonNull FrameLayout containerLayout,
      @NonNull CheckBox checkBox, @NonNull InformationSecureView secureInfoView,
      @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.cardInputView = cardInputView;
    this.submitButton = submitButton;
    this.containerLayout = containerLayout;
    this.checkBox = checkBox;
    this.secureInfoView = secureInfoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentCardInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    // appBar is checked before the root is cast. A missing app bar is therefore reported by name
    // even when the root has the wrong type. With the app bar present, a root that is not a
    // LinearLayout throws ClassCastException at the cast below.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as contentLayout, so it can never be the reported
      // missing view.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.cardInputView;
      CreditCardView cardInputView = (CreditCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardInputView == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.secureInfoView;
      // The cast throws ClassCastException rather than breaking out if the view with this ID is
      // not an InformationSecureView.
      InformationSecureView secureInfoView = (InformationSecureView) ViewBindings.findChildViewById(rootView, id);
      if (secureInfoView == null) {
        break missingId;
      }

      // ViewIds.toolbar is the same constant ActivityDaltenexBinding looks up, so both layouts
      // depend on that one ID name.
      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootLayout, so rootLayout and contentLayout end up as the same
      // object.
      return new FragmentCardInputBinding((LinearLayout) rootView, appBar, contentLayout,
          cardInputView, submitButton, containerLayout, checkBox, secureInfoView, toolbar);
    }
    // The numeric ID of the failed lookup becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
