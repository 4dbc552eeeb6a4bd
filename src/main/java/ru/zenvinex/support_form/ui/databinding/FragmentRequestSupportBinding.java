/*
 * Binds the request-support layout to eight typed fields so callers reach its views without
 * repeated lookups. inflate loads ZalraRiaIds.fragmentRequestSupport, optionally adds it to a
 * parent, then calls bind; bind can also wrap a root that was inflated elsewhere. bind looks up
 * seven children by AppConfig ids in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. The root itself must be a LinearLayout, and it
 * also fills container.
 */
package ru.zenvinex.support_form.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import resources.AppConfig;
import app.resources2.ZalraRiaIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRequestSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final InformationCardView infoCard;

  /**
   * Same object as getRoot(): bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final InformationCardView secondInfoCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRequestSupportBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull InformationCardView infoCard, @NonNull LinearLayout container,
      @NonNull FrameLayout frame, @NonNull TextInputView textInput,
      @NonNull InformationCardView secondInfoCard, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.infoCard = infoCard;
    this.container = container;
    this.frame = frame;
    this.textInput = textInput;
    this.secondInfoCard = secondInfoCard;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSupportBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ZalraRiaIds.fragmentRequestSupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestSupportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, and id still holds the id
    // just tried. For example, if the info card is absent, the button check passes, id is left as
    // AppConfig.requestSupportInfoCard, and the message names that resource. Views later in the
    // order are not checked.
    missingId: {
      id = AppConfig.requestSupportButton;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // view has the id; a view with the id but of another class throws ClassCastException on this
      // assignment.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppConfig.requestSupportInfoCard;
      InformationCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = AppConfig.requestSupportFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppConfig.requestSupportTextInput;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = AppConfig.requestSupportSecondInfoCard;
      InformationCardView secondInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoCard == null) {
        break missingId;
      }

      id = AppConfig.requestSupportScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppConfig.requestSupportToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRequestSupportBinding((LinearLayout) rootView, button, infoCard, container,
          frame, textInput, secondInfoCard, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
