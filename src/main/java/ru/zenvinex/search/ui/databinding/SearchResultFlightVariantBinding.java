/*
 * Binds a flight search result layout rooted in a ConstraintLayout. The binding covers layouts,
 * cards, dividers, four logos, time and price texts, a badge, and two nested direction bindings.
 * bind checks 21 child IDs in a fixed order. It turns the two direction views into
 * SearchDirectionLayoutBinding instances as soon as each is found, so their eight texts are
 * checked too. Construction happens only after every lookup and both nested binds succeed.
 * Otherwise a NullPointerException names the first missing ID, either from this layout or from
 * inside a direction include.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultFlightVariantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView airlineImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout firstSegmentLayout;

  @NonNull
  public final ConstraintLayout secondSegmentLayout;

  @NonNull
  public final ConstraintLayout thirdSegmentLayout;

  /**
   * Holds a nested binding rather than a view. Its texts and root LinearLayout are reached through
   * this field, as produced by SearchDirectionLayoutBinding.bind on the included view.
   */
  @NonNull
  public final SearchDirectionLayoutBinding firstDirection;

  /**
   * Built from the second direction include in the same way as firstDirection, after the first
   * include has been fully bound.
   */
  @NonNull
  public final SearchDirectionLayoutBinding secondDirection;

  @NonNull
  public final ShapeableImageView firstLogo;

  @NonNull
  public final ShapeableImageView secondLogo;

  @NonNull
  public final ShapeableImageView thirdLogo;

  @NonNull
  public final ShapeableImageView fourthLogo;

  @NonNull
  public final TextView firstTimeText;

  @NonNull
  public final TextView secondTimeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View badgeView;

  /**
   * Receives the two direction bindings already built, so the constructor does no lookup. All
   * checking takes place in bind before it is called.
   */
  private SearchResultFlightVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView airlineImage,
      @NonNull TextView durationText, @NonNull CardView firstCard, @NonNull CardView secondCard,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull LinearLayout priceLayout,
      @NonNull ConstraintLayout firstSegmentLayout, @NonNull ConstraintLayout secondSegmentLayout,
      @NonNull ConstraintLayout thirdSegmentLayout, @NonNull SearchDirectionLayoutBinding firstDirection,
      @NonNull SearchDirectionLayoutBinding secondDirection, @NonNull ShapeableImageView firstLogo,
      @NonNull ShapeableImageView secondLogo, @NonNull ShapeableImageView thirdLogo,
      @NonNull ShapeableImageView fourthLogo, @NonNull TextView firstTimeText,
      @NonNull TextView secondTimeText, @NonNull TextView priceText, @NonNull View badgeView) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.airlineImage = airlineImage;
    this.durationText = durationText;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.priceLayout = priceLayout;
    this.firstSegmentLayout = firstSegmentLayout;
    this.secondSegmentLayout = secondSegmentLayout;
    this.thirdSegmentLayout = thirdSegmentLayout;
    this.firstDirection = firstDirection;
    this.secondDirection = secondDirection;
    this.firstLogo = firstLogo;
    this.secondLogo = secondLogo;
    this.thirdLogo = thirdLogo;
    this.fourthLogo = fourthLogo;
    this.firstTimeText = firstTimeText;
    this.secondTimeText = secondTimeText;
    this.priceText = priceText;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFlightVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFlightVariantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; a given parent only shapes the layout
    // params. The following addView throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(LayoutIds.searchResultFlightVariant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFlightVariantBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the absent child. For example,
    // if firstCard and the views before it are found but flightSecondCard is not, the message
    // names flightSecondCard.
    int id;
    missingId: {
      id = ViewIds.flightDetailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.flightAirlineImage;
      ImageView airlineImage = ViewBindings.findChildViewById(rootView, id);
      if (airlineImage == null) {
        break missingId;
      }

      id = ViewIds.flightDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.flightFirstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.flightSecondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.flightFirstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.flightSecondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.flightPriceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = ViewIds.flightFirstSegmentLayout;
      ConstraintLayout firstSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSegmentLayout == null) {
        break missingId;
      }

      id = ViewIds.flightSecondSegmentLayout;
      ConstraintLayout secondSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSegmentLayout == null) {
        break missingId;
      }

      id = ViewIds.flightThirdSegmentLayout;
      ConstraintLayout thirdSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdSegmentLayout == null) {
        break missingId;
      }

      id = ViewIds.flightFirstDirection;
      // Found as a plain View because it is the root of an included layout; its concrete type is
      // checked by the nested bind.
      View firstDirection = ViewBindings.findChildViewById(rootView, id);
      if (firstDirection == null) {
        break missingId;
      }
      // If this include lacks one of its own texts, the nested bind throws its own
      // NullPointerException naming the inner ID, and the missingId path here is never reached. A
      // non-LinearLayout include root throws ClassCastException there.
      SearchDirectionLayoutBinding binding_firstDirection = SearchDirectionLayoutBinding.bind(firstDirection);

      id = ViewIds.flightSecondDirection;
      View secondDirection = ViewBindings.findChildViewById(rootView, id);
      if (secondDirection == null) {
        break missingId;
      }
      // The two includes share the same inner IDs. They are told apart only by the outer IDs,
      // flightFirstDirection and flightSecondDirection, used to find them.
      SearchDirectionLayoutBinding binding_secondDirection = SearchDirectionLayoutBinding.bind(secondDirection);

      id = ViewIds.flightFirstLogo;
      ShapeableImageView firstLogo = ViewBindings.findChildViewById(rootView, id);
      if (firstLogo == null) {
        break missingId;
      }

      id = ViewIds.flightSecondLogo;
      ShapeableImageView secondLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondLogo == null) {
        break missingId;
      }

      id = ViewIds.flightThirdLogo;
      ShapeableImageView thirdLogo = ViewBindings.findChildViewById(rootView, id);
      if (thirdLogo == null) {
        break missingId;
      }

      id = ViewIds.flightFourthLogo;
      ShapeableImageView fourthLogo = ViewBindings.findChildViewById(rootView, id);
      if (fourthLogo == null) {
        break missingId;
      }

      id = ViewIds.flightFirstTimeText;
      TextView firstTimeText = ViewBindings.findChildViewById(rootView, id);
      if (firstTimeText == null) {
        break missingId;
      }

      id = ViewIds.flightSecondTimeText;
      TextView secondTimeText = ViewBindings.findChildViewById(rootView, id);
      if (secondTimeText == null) {
        break missingId;
      }

      id = ViewIds.flightPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.flightBadgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups and both nested binds have succeeded. The root must be a
      // ConstraintLayout for the cast.
      return new SearchResultFlightVariantBinding((ConstraintLayout) rootView, detailsLayout,
          airlineImage, durationText, firstCard, secondCard, firstDivider, secondDivider,
          priceLayout, firstSegmentLayout, secondSegmentLayout, thirdSegmentLayout,
          binding_firstDirection, binding_secondDirection, firstLogo, secondLogo, thirdLogo,
          fourthLogo, firstTimeText, secondTimeText, priceText, badgeView);
    }
    // getResourceName turns the integer ID into a readable resource name for the message. A layout
    // lacking only the badge reaches this point with id equal to flightBadgeView, after the other
    // 20 lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
