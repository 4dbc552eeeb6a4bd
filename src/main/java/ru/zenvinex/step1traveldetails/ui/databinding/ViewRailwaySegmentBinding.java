/*
 * Binds the railway segment layout into typed references for its card, content container, logo,
 * stops list, text views, two buttons and a constraint barrier. inflate attaches the layout to the
 * given parent and hands that parent to bind. bind looks up all ten views by id and returns a
 * binding only when every one exists; otherwise it throws, naming the first missing id. Callers
 * work with the public final fields afterwards.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRailwaySegmentBinding implements ViewBinding {
  /**
   * The group bind searched, returned unchanged by getRoot. After inflate it is the caller's
   * parent, which keeps any children it already had alongside the new ones.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A ConstraintLayout helper rather than visible content, yet bind still requires it, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Контейнер сегмента
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Контейнер контента
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView departureView;

  /**
   * Длительность пути
   */
  @NonNull
  public final TextView durationView;

  /**
   * Картинка
   */
  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final Button secondaryButton;

  /**
   * Стоимость
   */
  @NonNull
  public final TextView segmentPrice;

  /**
   * Список станций следования
   */
  @NonNull
  public final RecyclerView stopsList;

  /**
   * Only bind calls this, after checking that each of the ten views was found.
   */
  private ViewRailwaySegmentBinding(@NonNull View rootView, @NonNull Button actionButton,
      @NonNull Barrier barrier, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView departureView,
      @NonNull TextView durationView, @NonNull ShapeableImageView logoImage,
      @NonNull Button secondaryButton, @NonNull TextView segmentPrice,
      @NonNull RecyclerView stopsList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.departureView = departureView;
    this.durationView = durationView;
    this.logoImage = logoImage;
    this.secondaryButton = secondaryButton;
    this.segmentPrice = segmentPrice;
    this.stopsList = stopsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of somewhere inside inflate.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent. Nothing separate is handed to bind, so the search
    // root is parent itself.
    inflater.inflate(TravelDetailsLayouts.viewRailwaySegment, parent);
    return bind(parent);
  }

  /**
   * Usable on any existing hierarchy holding these ids. The search covers the children of rootView
   * and their descendants, never rootView alone, so an id set only on the root is not found.
   */
  @NonNull
  public static ViewRailwaySegmentBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id the exception reports when several are missing: actionButton
      // is checked first, secondaryButton last.
      id = TravelDetailsIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = TravelDetailsIds.logoImage;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = TravelDetailsIds.stopsList;
      RecyclerView stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      id = TravelDetailsIds.segmentPrice;
      TextView segmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (segmentPrice == null) {
        break missingId;
      }

      id = TravelDetailsIds.departureView;
      TextView departureView = ViewBindings.findChildViewById(rootView, id);
      if (departureView == null) {
        break missingId;
      }

      id = TravelDetailsIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = TravelDetailsIds.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = TravelDetailsIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The barrier is looked up like any other view; a layout without it fails here even if every
      // visible view is present.
      id = TravelDetailsIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = TravelDetailsIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // All ten references are non-null here. The arguments follow the constructor's parameter
      // order, not the lookup order, so match them by name.
      return new ViewRailwaySegmentBinding(rootView, actionButton, barrier, cardView, contentLayout,
          departureView, durationView, logoImage, secondaryButton, segmentPrice, stopsList);
    }
    // id holds the value assigned just before the failed lookup; for example, it is stopsList's id
    // when the list is absent. getResourceName turns it into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
