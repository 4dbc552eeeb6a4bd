/*
 * Binds the baggage and tariff layout into typed view references. inflate attaches that layout to
 * a given parent and passes the parent to bind. bind looks up seven child views by id and either
 * wraps them all in a new binding or throws, naming the first id it could not find. Callers then
 * read the public final fields instead of searching the hierarchy themselves.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

import ru.zenvinex.core.android.views.InformationCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAviaBaggageBinding implements ViewBinding {
  /**
   * The view that bind searched, and what getRoot returns. When created through inflate, it is the
   * caller's parent rather than a view of the inflated layout.
   */
  @NonNull
  private final View rootView;

  /**
   * View расшрифровками  багажа для тарифа
   */
  @NonNull
  public final ConstraintLayout baggageInfoBlock;

  /**
   * Условия тарифа
   */
  @NonNull
  public final TextView info;

  /**
   * Плашка в условиях тарифа
   */
  @NonNull
  public final InformationCardView infoCardView;

  /**
   * Цена багажа
   */
  @NonNull
  public final TextView price;

  /**
   * Картинка тарифа
   */
  @NonNull
  public final ImageView subscriptionImageView;

  /**
   * Название тарифа
   */
  @NonNull
  public final TextView subscriptionNameView;

  /**
   * Плашка в блоке расшифровки багажа
   */
  @NonNull
  public final InformationCardView titleCardView;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private ViewAviaBaggageBinding(@NonNull View rootView,
      @NonNull TextView info, @NonNull ConstraintLayout baggageInfoBlock,
      @NonNull TextView price, @NonNull ImageView subscriptionImageView,
      @NonNull InformationCardView infoCardView, @NonNull TextView subscriptionNameView,
      @NonNull InformationCardView titleCardView) {
    this.rootView = rootView;
    this.info = info;
    this.baggageInfoBlock = baggageInfoBlock;
    this.price = price;
    this.subscriptionImageView = subscriptionImageView;
    this.infoCardView = infoCardView;
    this.subscriptionNameView = subscriptionNameView;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAviaBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", because the layout is attached into this group and
    // bind then searches it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent as children, which is why bind
    // below runs on parent rather than on a returned view.
    inflater.inflate(TravelDetailsLayouts.viewAviaBaggage, parent);
    return bind(parent);
  }

  /**
   * findChildViewById looks among the children of rootView and their descendants but never at
   * rootView itself, so an id carried only by the root is not found.
   */
  @NonNull
  public static ViewAviaBaggageBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names info
      // first, then baggageInfoBlock, and so on.
      id = TravelDetailsIds.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = TravelDetailsIds.baggageInfoBlock;
      ConstraintLayout baggageInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (baggageInfoBlock == null) {
        break missingId;
      }

      id = TravelDetailsIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = TravelDetailsIds.subscriptionImageView;
      ImageView subscriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImageView == null) {
        break missingId;
      }

      id = TravelDetailsIds.infoCardView;
      InformationCardView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = TravelDetailsIds.subscriptionNameView;
      TextView subscriptionNameView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameView == null) {
        break missingId;
      }

      id = TravelDetailsIds.titleCardView;
      InformationCardView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The argument order here differs from the
      // lookup order, so keep names matched when editing.
      return new ViewAviaBaggageBinding(rootView, info, baggageInfoBlock, price,
          subscriptionImageView, infoCardView, subscriptionNameView, titleCardView);
    }
    // id still holds the failing lookup's value, because each step assigns it before searching.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
