/*
 * Gives typed access to the refund screen's views: inflate builds the layout from
 * LayoutIds.fragmentRefund and hands its root to bind. bind fetches 16 children by id with
 * ViewBindings.findChildViewById and passes them, with the root cast to FrameLayout, to the
 * private constructor. bind checks the children in a fixed order and stops at the first one
 * absent, turning its id into a resource name for a NullPointerException message. Fields are final
 * and set once, so a binding reflects only the view tree it was bound to.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRefundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ColoredWebView termsWebView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ToggleButton agreeToggle;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final InformationCardView infoCardView;

  @NonNull
  public final ImageView iconFirstView;

  @NonNull
  public final ImageView iconSecondView;

  @NonNull
  public final ImageView iconThirdView;

  @NonNull
  public final ImageView iconFourthView;

  @NonNull
  public final TextView labelFirstView;

  @NonNull
  public final TextView labelSecondView;

  @NonNull
  public final TextView labelThirdView;

  @NonNull
  public final LoaderView loaderView;

  /**
   * Only bind calls this constructor, after every argument has been checked non-null, and it just
   * stores them.
   */
  private FragmentRefundBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView descriptionView,
      @NonNull ColoredWebView termsWebView, @NonNull View dividerView,
      @NonNull ToggleButton agreeToggle, @NonNull Barrier barrier,
      @NonNull InformationCardView infoCardView, @NonNull ImageView iconFirstView,
      @NonNull ImageView iconSecondView, @NonNull ImageView iconThirdView,
      @NonNull ImageView iconFourthView, @NonNull TextView labelFirstView,
      @NonNull TextView labelSecondView, @NonNull TextView labelThirdView,
      @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.termsWebView = termsWebView;
    this.dividerView = dividerView;
    this.agreeToggle = agreeToggle;
    this.barrier = barrier;
    this.infoCardView = infoCardView;
    this.iconFirstView = iconFirstView;
    this.iconSecondView = iconSecondView;
    this.iconThirdView = iconThirdView;
    this.iconFourthView = iconFourthView;
    this.labelFirstView = labelFirstView;
    this.labelSecondView = labelSecondView;
    this.labelThirdView = labelThirdView;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attachToParent is true, so
    // the returned view is the layout's own root rather than the parent. The parent is still
    // passed so the inflater can build layout params for it.
    View root = inflater.inflate(LayoutIds.fragmentRefund, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the parent out of bind; with attachToParent true and a null
      // parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, landing
    // on the throw below; only a run in which all 16 lookups succeed returns. For example, if the
    // layout lacks the agree toggle, the first five lookups pass, id is ViewIds.agreeToggle when
    // the null is seen, and the message names that resource.
    missingId: {
      id = ViewIds.refundTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.termsWebView;
      ColoredWebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.agreeToggle;
      ToggleButton agreeToggle = ViewBindings.findChildViewById(rootView, id);
      if (agreeToggle == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.infoCardView;
      InformationCardView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = ViewIds.iconFirstView;
      ImageView iconFirstView = ViewBindings.findChildViewById(rootView, id);
      if (iconFirstView == null) {
        break missingId;
      }

      id = ViewIds.iconSecondView;
      ImageView iconSecondView = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondView == null) {
        break missingId;
      }

      id = ViewIds.iconThirdView;
      ImageView iconThirdView = ViewBindings.findChildViewById(rootView, id);
      if (iconThirdView == null) {
        break missingId;
      }

      id = ViewIds.iconFourthView;
      ImageView iconFourthView = ViewBindings.findChildViewById(rootView, id);
      if (iconFourthView == null) {
        break missingId;
      }

      id = ViewIds.labelFirstView;
      TextView labelFirstView = ViewBindings.findChildViewById(rootView, id);
      if (labelFirstView == null) {
        break missingId;
      }

      id = ViewIds.labelSecondView;
      TextView labelSecondView = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondView == null) {
        break missingId;
      }

      id = ViewIds.labelThirdView;
      TextView labelThirdView = ViewBindings.findChildViewById(rootView, id);
      if (labelThirdView == null) {
        break missingId;
      }

      id = ViewIds.refundLoaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-id error.
      return new FragmentRefundBinding((FrameLayout) rootView, titleView, subtitleView,
          descriptionView, termsWebView, dividerView, agreeToggle, barrier, infoCardView,
          iconFirstView, iconSecondView, iconThirdView, iconFourthView, labelFirstView,
          labelSecondView, labelThirdView, loaderView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
