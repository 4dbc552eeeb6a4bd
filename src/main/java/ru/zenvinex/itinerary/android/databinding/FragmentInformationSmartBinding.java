/*
 * Wraps an inflated information-sheet layout in typed, non-null references to its twelve named
 * descendants plus the LinearLayout root. Callers get an instance in one of two ways. inflate
 * inflates the layout without attaching and then hands the root to bind, or bind is called
 * directly on a view the caller already holds. bind looks the views up in a fixed order and stops
 * at the first one absent, throwing with that view's resource name, so a returned binding never
 * has an unset field. The bottom sheet handle is kept not as a view but as its own nested binding,
 * built from the found handle view.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import itineraryresources.ItineraryLayoutIds;
import itineraryresources.ItineraryViewIds;

import ru.zenvinex.core.android.databinding.BottomSheetHandleViewBinding;
import ru.zenvinex.core.android.views.InformationCardView;

public final class FragmentInformationSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView headerText;

  /**
   * A nested binding rather than a view: bind passes the found handle view to
   * BottomSheetHandleViewBinding.bind, so the handle's children are reached through this object.
   */
  @NonNull
  public final BottomSheetHandleViewBinding bottomSheetHandle;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final InformationCardView infoCard;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentInformationSmartBinding(@NonNull LinearLayout rootLayout, @NonNull Button button,
      @NonNull LinearLayout contentLayout, @NonNull TextView headerText,
      @NonNull BottomSheetHandleViewBinding bottomSheetHandle, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout detailsLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout footerLayout, @NonNull TextView priceText, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull InformationCardView infoCard) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.bottomSheetHandle = bottomSheetHandle;
    this.infoLayout = infoLayout;
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.infoCard = infoCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached to anything and its XML layout_
    // attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationSmartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so inflate
    // returns the layout's own root rather than the parent. The parent is still passed so that the
    // root's layout parameters are generated for it.
    View root = inflater.inflate(ItineraryLayoutIds.fragmentInformationSmart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException before any binding exists.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view turns out to be missing, the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInformationSmartBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out, id holds exactly the ID
    // that was not found. For example, if button and contentLayout are found but headerText is
    // absent, id equals ItineraryViewIds.headerText and the message names that resource.
    missingId: {
      // The field is named button, but the ID looked up is actionButton.
      id = ItineraryViewIds.actionButton;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches. If the match has another type, the cast
      // throws ClassCastException instead of breaking out.
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ItineraryViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ItineraryViewIds.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ItineraryViewIds.bottomSheetHandle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null; whatever it
      // throws propagates unchanged from here.
      BottomSheetHandleViewBinding bottomSheetHandleBinding = BottomSheetHandleViewBinding.bind(bottomSheetHandle);

      id = ItineraryViewIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ItineraryViewIds.detailsLayout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ItineraryViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ItineraryViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ItineraryViewIds.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ItineraryViewIds.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ItineraryViewIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ItineraryViewIds.infoCard;
      InformationCardView infoCard = (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's top view to
      // be a LinearLayout.
      return new FragmentInformationSmartBinding((LinearLayout) rootView, button, contentLayout,
          headerText, bottomSheetHandleBinding, infoLayout, detailsLayout, scrollView, footerLayout,
          priceText, labelText, valueText, infoCard);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
