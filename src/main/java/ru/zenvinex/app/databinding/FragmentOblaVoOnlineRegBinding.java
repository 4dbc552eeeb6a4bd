/*
 * Holds typed references to the views of the fragment_post_sales_online_reg layout, whose root is
 * a NestedScrollView. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up fourteen child
 * views by id in a fixed order and throws on the first one missing. A built instance exposes every
 * view as a non-null final field and the root through getRoot.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class FragmentOblaVoOnlineRegBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. It is typed as NestedScrollView
   * because bind casts the given root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ColoredWebView contentWebView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides that whole set.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final LoaderView loaderView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The parameter order follows the lookup order in bind, not the field order.
   */
  private FragmentOblaVoOnlineRegBinding(@NonNull NestedScrollView rootView,
      @NonNull View topDivider, @NonNull Button actionButton,
      @NonNull InformationCardView infoCard, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull TextView firstLabel, @NonNull View bottomDivider, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull ColoredWebView contentWebView, @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.actionButton = actionButton;
    this.infoCard = infoCard;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.firstLabel = firstLabel;
    this.bottomDivider = bottomDivider;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.contentWebView = contentWebView;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOblaVoOnlineRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOblaVoOnlineRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. With
    // true, inflate would return the parent instead of the layout root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_post_sales_online_reg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOblaVoOnlineRegBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // so code after the block runs only when a lookup failed.
    missingId: {
      id = ViewIds.divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.online_reg_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.info_card;
      InformationCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.online_reg_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = ViewIds.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = ViewIds.online_reg_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.online_reg_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.online_reg_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.online_reg_fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.content_web_view;
      ColoredWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = ViewIds.online_reg_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's NestedScrollView root. Any other root type
      // throws ClassCastException, even when every child was found.
      return new FragmentOblaVoOnlineRegBinding((NestedScrollView) rootView, topDivider,
          actionButton, infoCard, titleText, iconImage, firstGroup, secondGroup, firstLabel,
          bottomDivider, secondLabel, thirdLabel, fourthLabel, contentWebView, loaderView);
    }
    // getResourceName turns the int id into a readable name of the form
    // package:id/online_reg_loader, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which is what allows
    // every public field to be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
