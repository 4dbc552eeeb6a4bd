package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import resources.TravelDetailsIds;
import resources.TravelDetailsLayouts;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.traveldetails.ui.main.view.AviaBaggageView;
import ru.zenvinex.traveldetails.ui.main.view.ResponsiveScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the air segment view. The layout is inflated straight into a caller-supplied parent
 * rather than getting its own root.
 */
public final class ViewAirSegmentBinding implements ViewBinding {
  /**
   * Typed View because it is the parent passed to inflate, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView airlineLogo;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AviaBaggageView baggageView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final InformationCardView informationCard;

  @NonNull
  public final RecyclerView informationList;

  @NonNull
  public final RecyclerView additionalList;

  @NonNull
  public final ShapeableImageView mergedAirlineLogo;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ResponsiveScrollView scrollView;

  @NonNull
  public final View topDivider;

  /**
   * Parameters come in a different order from the lookups in bind. Several share a type:
   * airlineLogo and mergedAirlineLogo, informationList and additionalList, contentLayout and
   * bottomLayout, topDivider and bottomDivider, and the three TextViews. A swap between them
   * compiles and binds the wrong view.
   */
  private ViewAirSegmentBinding(@NonNull View rootView, @NonNull ShapeableImageView airlineLogo,
      @NonNull TextView arrivalText, @NonNull Barrier barrier,
      @NonNull AviaBaggageView baggageView, @NonNull View bottomDivider,
      @NonNull ConstraintLayout bottomLayout, @NonNull ComposeView composeContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView departureText,
      @NonNull TextView durationText, @NonNull FrameLayout frameContainer,
      @NonNull InformationCardView informationCard, @NonNull RecyclerView informationList,
      @NonNull RecyclerView additionalList,
      @NonNull ShapeableImageView mergedAirlineLogo, @NonNull RelativeLayout relativeContainer,
      @NonNull ResponsiveScrollView scrollView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.arrivalText = arrivalText;
    this.barrier = barrier;
    this.baggageView = baggageView;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.composeContainer = composeContainer;
    this.contentLayout = contentLayout;
    this.departureText = departureText;
    this.durationText = durationText;
    this.frameContainer = frameContainer;
    this.informationCard = informationCard;
    this.informationList = informationList;
    this.additionalList = additionalList;
    this.mergedAirlineLogo = mergedAirlineLogo;
    this.relativeContainer = relativeContainer;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here, since the inflated views go into it and bind searches it. A null
    // is rejected with a named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Every
    // call adds another copy.
    inflater.inflate(TravelDetailsLayouts.viewAirSegment, parent);
    // Binding the parent rather than the inflated result, so getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static ViewAirSegmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Seventeen views are required. The first one absent in this order is the one reported, even
    // when several are missing.
    missingId: {
      id = TravelDetailsIds.departureText;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = TravelDetailsIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = TravelDetailsIds.airlineLogo;
      ShapeableImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = TravelDetailsIds.baggageView;
      AviaBaggageView baggageView = ViewBindings.findChildViewById(rootView, id);
      if (baggageView == null) {
        break missingId;
      }

      id = TravelDetailsIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = TravelDetailsIds.mergedAirlineLogo;
      ShapeableImageView mergedAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (mergedAirlineLogo == null) {
        break missingId;
      }

      id = TravelDetailsIds.composeContainer;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = TravelDetailsIds.scrollView;
      ResponsiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TravelDetailsIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = TravelDetailsIds.informationCard;
      InformationCardView informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = TravelDetailsIds.informationList;
      RecyclerView informationList = ViewBindings.findChildViewById(rootView, id);
      if (informationList == null) {
        break missingId;
      }

      id = TravelDetailsIds.additionalList;
      RecyclerView additionalList = ViewBindings.findChildViewById(rootView, id);
      if (additionalList == null) {
        break missingId;
      }

      id = TravelDetailsIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = TravelDetailsIds.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = TravelDetailsIds.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = TravelDetailsIds.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = TravelDetailsIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = TravelDetailsIds.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // Nothing is cast here because rootView stays a plain View. Only the child lookups are
      // typed.
      return new ViewAirSegmentBinding(rootView, airlineLogo, arrivalText, barrier,
          baggageView, bottomDivider, bottomLayout, composeContainer, contentLayout, departureText,
          durationText, frameContainer, informationCard, informationList, additionalList,
          mergedAirlineLogo, relativeContainer, scrollView, topDivider);
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException instead of
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
