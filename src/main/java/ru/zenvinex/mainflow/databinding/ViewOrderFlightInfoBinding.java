/*
 * Binds the order flight info layout, which is inflated straight into a caller-supplied parent
 * instead of into a separate root. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent and every child lookup searches under it. bind needs
 * eight children, from airline name to origin label, and throws a NullPointerException naming the
 * first missing id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ic0.ViewIds;
import ic0.LayoutIds;

public final class ViewOrderFlightInfoBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was passed to bind, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final ImageView arrivalIcon;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView durationLabel;

  /**
   * Tag container, a FlexboxLayout from ViewIds.tags.
   */
  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final TextView originLabel;

  private ViewOrderFlightInfoBinding(@NonNull View rootView, @NonNull TextView airlineName,
      @NonNull ImageView airlineIcon, @NonNull ImageView arrivalIcon,
      @NonNull TextView arrivalLabel, @NonNull TextView durationLabel,
      @NonNull FlexboxLayout tags, @NonNull ImageView originIcon,
      @NonNull TextView originLabel) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.airlineIcon = airlineIcon;
    this.arrivalIcon = arrivalIcon;
    this.arrivalLabel = arrivalLabel;
    this.durationLabel = durationLabel;
    this.tags = tags;
    this.originIcon = originIcon;
    this.originLabel = originLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the views must be attached somewhere for bind to
   * find them under the root.
   */
  @NonNull
  public static ViewOrderFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // with the name parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; calling it again on the same
    // parent adds another set of children.
    inflater.inflate(LayoutIds.view_order_flight_info, parent);
    // Binds parent, not an inflated view, so the lookups cover everything parent holds, including
    // children it had before.
    return bind(parent);
  }

  /**
   * Accepts any View and does not cast it; only the children are checked, in the order listed and
   * each cast to its expected class.
   */
  @NonNull
  public static ViewOrderFlightInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.airline_name;
      TextView airlineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = ViewIds.airline_icon;
      ImageView airlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = ViewIds.arrival_icon;
      ImageView arrivalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalIcon == null) {
        break missingId;
      }

      id = ViewIds.arrival_label;
      TextView arrivalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = ViewIds.duration_label;
      TextView durationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = ViewIds.tags;
      FlexboxLayout tags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = ViewIds.origin_icon;
      ImageView originIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = ViewIds.origin_label;
      TextView originLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originLabel == null) {
        break missingId;
      }

      return new ViewOrderFlightInfoBinding(rootView, airlineName, airlineIcon, arrivalIcon,
          arrivalLabel, durationLabel, tags, originIcon, originLabel);
    }
    // id holds the first failed lookup, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
