/*
 * Gives typed access to eleven views of an information screen: header, subheader, title and footer
 * texts, four linear sections, a scroll area, an action button and an information card. inflate
 * creates the layout under a ConstraintLayout root and passes it to bind, which finds each child
 * by ID before building the binding. A missing child stops binding with a NullPointerException
 * naming that ID, so a partly filled binding is never returned.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ViewIds;
import resources.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInformationSmartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final TextView subheaderText;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from the order in which bind checks the views, so a call must match
   * the positions here, not the lookup sequence.
   */
  private FragmentInformationSmartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout firstSection,
      @NonNull InformationCardView infoCard, @NonNull LinearLayout fourthSection,
      @NonNull TextView footerText, @NonNull TextView headerText, @NonNull ScrollView scrollArea,
      @NonNull LinearLayout secondSection, @NonNull TextView subheaderText,
      @NonNull LinearLayout thirdSection, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstSection = firstSection;
    this.infoCard = infoCard;
    this.fourthSection = fourthSection;
    this.footerText = footerText;
    this.headerText = headerText;
    this.scrollArea = scrollArea;
    this.secondSection = secondSection;
    this.subheaderText = subheaderText;
    this.thirdSection = thirdSection;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so inflate itself never adds the root. A true flag with a null
    // parent throws.
    View root = inflater.inflate(LayoutIds.fragment_information_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationSmartBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID that was just searched for, and the code after the block
    // reports it.
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.firstSection;
      LinearLayout firstSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.fourthSection;
      LinearLayout fourthSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }

      id = ViewIds.secondSection;
      LinearLayout secondSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ViewIds.scrollArea;
      ScrollView scrollArea = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = ViewIds.thirdSection;
      LinearLayout thirdSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.subheaderText;
      TextView subheaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.infoCard;
      // The card is the last child checked, and its cast requires the view under this ID to be an
      // InformationCardView.
      InformationCardView infoCard =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // Arguments are reordered from the lookup sequence into the constructor's parameter order.
      // Several views share a type, so swapping two TextViews or two LinearLayouts here would
      // still compile but bind the wrong view.
      return new FragmentInformationSmartBinding((ConstraintLayout) rootView, actionButton,
          firstSection, infoCard, fourthSection, footerText, headerText, scrollArea, secondSection,
          subheaderText, thirdSection, titleText);
    }
    // Resolves the numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
