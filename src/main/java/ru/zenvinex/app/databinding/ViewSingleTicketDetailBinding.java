/*
 * Binds a ticket-detail layout of seven text views that are added into a caller's container, which
 * serves as the root. inflate attaches the layout to parent and passes parent to bind. bind finds
 * the seven views in order from ticketDetailTextFirst to ticketDetailTextSeventh and builds the
 * binding only when all are present. The fields keep that same order, textFirst through
 * textSeventh.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewSingleTicketDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  /**
   * Arguments map by position to textFirst through textSeventh, so the call in bind must list the
   * views in the same order or texts would land in the wrong fields.
   */
  private ViewSingleTicketDetailBinding(@NonNull View rootView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.textFirst = textView;
    this.textSecond = textView2;
    this.textThird = textView3;
    this.textFourth = textView4;
    this.textFifth = textView5;
    this.textSixth = textView6;
    this.textSeventh = textView7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the inflated views are added to it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.viewSingleTicketDetail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingleTicketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its ID in id before searching; with only ticketDetailTextFifth missing,
      // four lookups succeed, the block breaks with that ID, and the sixth and seventh views are
      // never searched.
      id = ViewIds.ticketDetailTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst != null) {
        id = ViewIds.ticketDetailTextSecond;
        TextView textSecond = ViewBindings.findChildViewById(rootView, id);
        if (textSecond != null) {
          id = ViewIds.ticketDetailTextThird;
          TextView textThird = ViewBindings.findChildViewById(rootView, id);
          if (textThird != null) {
            id = ViewIds.ticketDetailTextFourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth != null) {
              id = ViewIds.ticketDetailTextFifth;
              TextView textFifth = ViewBindings.findChildViewById(rootView, id);
              if (textFifth != null) {
                id = ViewIds.ticketDetailTextSixth;
                TextView textSixth = ViewBindings.findChildViewById(rootView, id);
                if (textSixth != null) {
                  id = ViewIds.ticketDetailTextSeventh;
                  TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
                  if (textSeventh != null) {
                    return new ViewSingleTicketDetailBinding(rootView, textFirst, textSecond,
                        textThird, textFourth, textFifth, textSixth, textSeventh);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // The error names the resource rather than its number, by turning id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
