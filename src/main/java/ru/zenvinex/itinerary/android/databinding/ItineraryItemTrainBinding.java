/*
 * Binds a train itinerary item: a LinearLayout root holding fourteen TextViews, two ImageViews and
 * a nested LinearLayout, all required. inflate builds the layout from
 * DeviceInfo.itinerary_item_train and passes the new root to bind. bind resolves the seventeen
 * children by their AppConfigurationImpl ids in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. Every field is final and set once
 * in the private constructor, so a binding always reflects the view tree it was built from.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import itinerary.AppConfigurationImpl;
import itinerary.DeviceInfo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItineraryItemTrainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * The two images come between eleventhText and twelfthText in the constructor and in bind, not
   * after the text views, so any new argument must keep that order in both places.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView twelfthText;

  /**
   * detailsLayout is a child container found by id like the other views. It is a separate object
   * from the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final TextView fourteenthText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every child
   * lookup returned non-null.
   */
  private ItineraryItemTrainBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
      @NonNull TextView eleventhText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView twelfthText,
      @NonNull LinearLayout detailsLayout, @NonNull TextView thirteenthText,
      @NonNull TextView fourteenthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.twelfthText = twelfthText;
    this.detailsLayout = detailsLayout;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryItemTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form always passes a null parent and false, so the result is never attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryItemTrainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attachToParent is forced to
    // false here. Attaching happens in the addView call below, so it takes place before bind runs.
    View root = inflater.inflate(DeviceInfo.itinerary_item_train, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryItemTrainBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. After a break it still names the view that was
    // absent, and the code after the labeled block reads it.
    int id;
    // Each break leaves this block early and skips the remaining lookups; only a full pass reaches
    // the return inside. For example, if first_text through first_image are found but second_image
    // is not, id equals second_image when the break runs, and twelfth_text onward are never
    // searched.
    missingId: {
      id = AppConfigurationImpl.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.fifth_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.sixth_text;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.seventh_text;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.eighth_text;
      TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.ninth_text;
      TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.tenth_text;
      TextView tenthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.eleventh_text;
      TextView eleventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.first_image;
      // An ImageView lookup follows the same pattern. A view that has the right id but a different
      // class fails the cast with ClassCastException, not the missing-view message.
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppConfigurationImpl.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppConfigurationImpl.twelfth_text;
      TextView twelfthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.details_layout;
      // details_layout is looked up like any leaf view. The text views after it are found by id
      // from the root, not from inside this layout.
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = AppConfigurationImpl.thirteenth_text;
      TextView thirteenthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      id = AppConfigurationImpl.fourteenth_text;
      TextView fourteenthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourteenthText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws. The argument order
      // here must match the constructor's parameter order exactly.
      return new ItineraryItemTrainBinding((LinearLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText,
          tenthText, eleventhText, firstImage, secondImage, twelfthText, detailsLayout,
          thirteenthText, fourteenthText);
    }
    // Converts the failing numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
