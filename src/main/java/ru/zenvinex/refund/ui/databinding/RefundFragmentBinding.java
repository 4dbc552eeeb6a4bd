/*
 * Binds the main refund screen layout: a LinearLayout root with a toolbar, texts, buttons,
 * information cards, a loader, a text area, two view stubs and a nested content layout. bind
 * resolves fourteen children by ID in a fixed order. The nested content view is handed to
 * RefundContentBinding.bind, whose own lookups must all succeed before this bind continues. The
 * private constructor then stores each found view under a public field whose name does not match
 * the ID it was found by, and the view stubs are kept as found, not inflated.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import refundres.RefundIds;
import refundres.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TextInputAreaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputAreaView rzdDescription;

  /**
   * Built from the view under RefundIds.content, so its fields reach into that nested layout
   * rather than into this root directly.
   */
  @NonNull
  public final RefundContentBinding contentBinding;

  /**
   * Holds the ViewStub found under RefundIds.contentStub; bind never inflates it, so it stays a
   * stub until a caller does.
   */
  @NonNull
  public final ViewStub contentStub;

  /**
   * Holds the ViewStub found under RefundIds.extraStub, which bind also leaves uninflated.
   */
  @NonNull
  public final ViewStub ticketCountViewStub;

  @NonNull
  public final InformationCardView rzdRefundBanner;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final InformationCardView autoVoidHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView refundedTotal;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow bind's lookup order and are named after their IDs. The assignments map them
   * to differently named fields, for example headerCard to autoVoidHint, actionButton to
   * submitButton, and the text view from RefundIds.noteText to refundedTotal.
   */
  private RefundFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InformationCardView headerCard, @NonNull TextView headerTitle,
      @NonNull Button actionButton, @NonNull ViewStub contentStub,
      @NonNull TextView subtitleText, @NonNull LoaderView loaderView,
      @NonNull RefundContentBinding contentCard, @NonNull TextView noteInput,
      @NonNull TextInputAreaView commentInput, @NonNull InformationCardView footerCard,
      @NonNull Button secondaryButton, @NonNull ViewStub extraStub,
      @NonNull TextView footerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.autoVoidHint = headerCard;
    this.title = headerTitle;
    this.submitButton = actionButton;
    this.contentStub = contentStub;
    this.description = subtitleText;
    this.loader = loaderView;
    this.contentBinding = contentCard;
    this.refundedTotal = noteInput;
    this.rzdDescription = commentInput;
    this.rzdRefundBanner = footerCard;
    this.cancelButton = secondaryButton;
    this.ticketCountViewStub = extraStub;
    this.bottomDescription = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.refund_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = RefundIds.headerCard;
      InformationCardView headerCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = RefundIds.headerTitle;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = RefundIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = RefundIds.contentStub;
      ViewStub contentStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = RefundIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = RefundIds.loaderView;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = RefundIds.content;
      // Looked up as a plain View because only its existence is checked here; its children are
      // resolved by the nested bind below.
      View contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }
      // A missing child inside the content layout throws from RefundContentBinding.bind with that
      // child's ID and never reaches this method's own error path; a failed cast there propagates
      // the same way.
      RefundContentBinding contentCardBinding = RefundContentBinding.bind(contentCard);

      id = RefundIds.noteText;
      TextView noteInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = RefundIds.commentInput;
      TextInputAreaView commentInput =
          (TextInputAreaView) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = RefundIds.footerCard;
      InformationCardView footerCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = RefundIds.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = RefundIds.extraStub;
      ViewStub extraStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (extraStub == null) {
        break missingId;
      }

      // RefundIds.messageText is also the ID that RefundExtangeCalendarFragmentBinding looks up,
      // where the view becomes hintText.
      id = RefundIds.messageText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = RefundIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; otherwise ClassCastException is thrown after
      // all the lookups have succeeded.
      return new RefundFragmentBinding((LinearLayout) rootView, headerCard, headerTitle,
          actionButton, contentStub, subtitleText, loaderView, contentCardBinding, noteInput,
          commentInput, footerCard, secondaryButton, extraStub, footerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
