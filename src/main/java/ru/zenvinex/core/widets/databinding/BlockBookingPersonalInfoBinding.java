/*
 * Holds typed references to the twelve required views of one block: a title and subtitle, two text
 * inputs, an information card, a submit button, a footer, a note, a group and layout helpers. bind
 * looks up all twelve by id below the given root, in a fixed order, and throws naming the first
 * one absent. inflate adds the layout into the caller's parent and binds on that parent, so the
 * parent serves as root and must contain every id.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.BindingIds;
import resources.LayoutRes;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.TextInputView;

public final class BlockBookingPersonalInfoBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate passes the caller's parent here, whatever its class.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, which applies visibility and similar changes to all the views it
   * references together.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputView firstInputView;

  @NonNull
  public final InformationCardView informationCard;

  @NonNull
  public final TextInputView secondInputView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView noteView;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private BlockBookingPersonalInfoBinding(@NonNull View rootView, @NonNull Group infoGroup,
      @NonNull TextView titleView, @NonNull Button submitButton,
      @NonNull TextInputView firstInputView, @NonNull InformationCardView informationCard,
      @NonNull TextInputView secondInputView, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleView,
      @NonNull LinearLayout footerLayout, @NonNull View spacerView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.infoGroup = infoGroup;
    this.titleView = titleView;
    this.submitButton = submitButton;
    this.firstInputView = firstInputView;
    this.informationCard = informationCard;
    this.secondInputView = secondInputView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.spacerView = spacerView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBookingPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on failure; the return at its end is reached
    // only when all twelve views were found.
    missingId: {
      id = BindingIds.personalInfoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both the title and the note are missing, the
      // message names the title because its lookup comes first.
      id = BindingIds.personalInfoTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = BindingIds.personalInfoFirstInput;
      TextInputView firstInputView = ViewBindings.findChildViewById(rootView, id);
      if (firstInputView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoCard;
      InformationCardView informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = BindingIds.personalInfoSecondInput;
      TextInputView secondInputView = ViewBindings.findChildViewById(rootView, id);
      if (secondInputView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoContent;
      // This ConstraintLayout is a descendant found by id, not the root view.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = BindingIds.personalInfoSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = BindingIds.personalInfoSpacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = BindingIds.personalInfoNote;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      return new BlockBookingPersonalInfoBinding(rootView, infoGroup, titleView, submitButton,
          firstInputView, informationCard, secondInputView, dividerView, contentLayout, subtitleView,
          footerLayout, spacerView, noteView);
    }
    // The id left by the failing step is turned into its resource name so the message points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BlockBookingPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a compile-time hint, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the following bind searches parent for every id.
    inflater.inflate(LayoutRes.blockBookingPersonalInfo, parent);
    return bind(parent);
  }
}
