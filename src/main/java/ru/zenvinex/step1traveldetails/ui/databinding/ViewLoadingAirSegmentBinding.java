/*
 * Binds a layout of sixteen required child views that is inflated straight into a caller-supplied
 * parent; the parent becomes the binding's root. inflate attaches the layout to parent and calls
 * bind on parent. bind looks up every id in a fixed order, casting most results to their view
 * types, and throws a NullPointerException that names the first id it cannot find. Callers then
 * reach each view through the public fields instead of calling findViewById.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.traveldetails.ui.main.view.LoadingTariffView;

import traveldetails.TariffStyleAttrs;
import traveldetails.TravelDetailsIds;

public final class ViewLoadingAirSegmentBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView airlineLogo;

  @NonNull
  public final ShapeableImageView arrivalLogo;

  /**
   * Barrier is a ConstraintLayout helper placed at the edge of the views it references; it is
   * exposed like any other view in the tree.
   */
  @NonNull
  public final Barrier endBarrier;

  /**
   * Plain View fields such as this one are fetched without a cast, so any view type under the id
   * is accepted.
   */
  @NonNull
  public final View dividerEnd;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View routeLine;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final View timeLine;

  /**
   * The three tariff fields share one type, so keeping them correctly wired depends on matching
   * names and argument positions.
   */
  @NonNull
  public final LoadingTariffView tariffOne;

  @NonNull
  public final LoadingTariffView tariffThree;

  @NonNull
  public final LoadingTariffView tariffTwo;

  @NonNull
  public final ConstraintLayout tariffsContainer;

  @NonNull
  public final View segmentTop;

  @NonNull
  public final TextView stopsText;

  /**
   * Parameter order differs from the lookup order in bind. Many parameters share a type: six View
   * including root, three LoadingTariffView, and two each of ShapeableImageView, ConstraintLayout
   * and TextView. A swapped argument therefore still compiles and silently binds the wrong view.
   */
  private ViewLoadingAirSegmentBinding(@NonNull View root, @NonNull ShapeableImageView airlineLogo,
      @NonNull ShapeableImageView arrivalLogo, @NonNull Barrier endBarrier,
      @NonNull View dividerEnd, @NonNull TextView durationText, @NonNull View dividerStart,
      @NonNull ProgressBar progressBar, @NonNull View routeLine,
      @NonNull ConstraintLayout shimmerContainer, @NonNull View timeLine,
      @NonNull LoadingTariffView tariffOne, @NonNull LoadingTariffView tariffThree,
      @NonNull LoadingTariffView tariffTwo, @NonNull ConstraintLayout tariffsContainer,
      @NonNull View segmentTop, @NonNull TextView stopsText) {
    this.root = root;
    this.airlineLogo = airlineLogo;
    this.arrivalLogo = arrivalLogo;
    this.endBarrier = endBarrier;
    this.dividerEnd = dividerEnd;
    this.durationText = durationText;
    this.dividerStart = dividerStart;
    this.progressBar = progressBar;
    this.routeLine = routeLine;
    this.shimmerContainer = shimmerContainer;
    this.timeLine = timeLine;
    this.tariffOne = tariffOne;
    this.tariffThree = tariffThree;
    this.tariffTwo = tariffTwo;
    this.tariffsContainer = tariffsContainer;
    this.segmentTop = segmentTop;
    this.stopsText = stopsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoadingAirSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent", since @NonNull is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is not kept because bind works on
    // parent.
    inflater.inflate(TariffStyleAttrs.loadingAirSegment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingAirSegmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id in this sequence is reported; ids
      // after it are never checked.
      id = TravelDetailsIds.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = TravelDetailsIds.airlineLogo;
      ShapeableImageView airlineLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = TravelDetailsIds.dividerStart;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = TravelDetailsIds.routeLine;
      View routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      id = TravelDetailsIds.timeLine;
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = TravelDetailsIds.segmentTop;
      View segmentTop = ViewBindings.findChildViewById(rootView, id);
      if (segmentTop == null) {
        break missingId;
      }

      id = TravelDetailsIds.arrivalLogo;
      ShapeableImageView arrivalLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalLogo == null) {
        break missingId;
      }

      id = TravelDetailsIds.shimmerContainer;
      ConstraintLayout shimmerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = TravelDetailsIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = TravelDetailsIds.tariffOne;
      LoadingTariffView tariffOne = (LoadingTariffView) ViewBindings.findChildViewById(rootView, id);
      if (tariffOne == null) {
        break missingId;
      }

      // tariffThree is looked up before tariffTwo; this order only affects which missing id gets
      // reported, not the resulting fields.
      id = TravelDetailsIds.tariffThree;
      LoadingTariffView tariffThree = (LoadingTariffView) ViewBindings.findChildViewById(rootView, id);
      if (tariffThree == null) {
        break missingId;
      }

      id = TravelDetailsIds.tariffTwo;
      LoadingTariffView tariffTwo = (LoadingTariffView) ViewBindings.findChildViewById(rootView, id);
      if (tariffTwo == null) {
        break missingId;
      }

      id = TravelDetailsIds.tariffsContainer;
      ConstraintLayout tariffsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tariffsContainer == null) {
        break missingId;
      }

      id = TravelDetailsIds.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = TravelDetailsIds.stopsText;
      TextView stopsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopsText == null) {
        break missingId;
      }

      id = TravelDetailsIds.endBarrier;
      // A Barrier is part of the view tree, so it is found by id like any other child.
      Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter positions. For example, tariffThree goes
      // in the thirteenth slot and tariffTwo in the fourteenth, counting root as the first.
      return new ViewLoadingAirSegmentBinding(rootView, airlineLogo, arrivalLogo, endBarrier,
          dividerEnd, durationText, dividerStart, progressBar, routeLine, shimmerContainer,
          timeLine, tariffOne, tariffThree, tariffTwo, tariffsContainer, segmentTop, stopsText);
    }
    // Uses the last assigned id, so the message names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
