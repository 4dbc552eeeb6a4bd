/*
 * Binds the care-service screen layout, rooted in a NestedScrollView, to a holder of nine child
 * views: a header icon, top and bottom ConstraintLayout blocks, two further icons, title and
 * description texts, an arrow icon and an information card. inflate loads the layout and passes
 * the root to bind, which checks the children one at a time in declaration order. A returned
 * holder has every field non-null; the first absent child ends the lookups with a
 * NullPointerException naming its resource.
 */
package ru.zenvinex.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.InformationCardView;

import app.res.layout.LayoutIds;
import supportresources.SupportIds;

public final class SupportFragmentCareServiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ConstraintLayout topBlock;

  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final InformationCardView infoCard;

  /**
   * Private, so bind is the only way to build a holder and the all-found check cannot be bypassed.
   */
  private SupportFragmentCareServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView headerIcon, @NonNull ConstraintLayout topBlock,
      @NonNull ConstraintLayout bottomBlock, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull ImageView arrowIcon,
      @NonNull InformationCardView infoCard) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.topBlock = topBlock;
    this.bottomBlock = bottomBlock;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.arrowIcon = arrowIcon;
    this.infoCard = infoCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentCareServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-derived layout params; the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentCareServiceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the root's layout params here; attachment waits for the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.support_fragment_care_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentCareServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks to the throw with id unchanged, so a layout missing only the arrow
    // icon reports that id after seven successful lookups.
    missingId: {
      id = SupportIds.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = SupportIds.topBlock;
      ConstraintLayout topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      id = SupportIds.bottomBlock;
      ConstraintLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = SupportIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = SupportIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = SupportIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SupportIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = SupportIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = SupportIds.infoCard;
      InformationCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups; a root other than a NestedScrollView throws
      // ClassCastException here.
      return new SupportFragmentCareServiceBinding((NestedScrollView) rootView, headerIcon,
          topBlock, bottomBlock, firstIcon, secondIcon, titleText, descriptionText, arrowIcon,
          infoCard);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
