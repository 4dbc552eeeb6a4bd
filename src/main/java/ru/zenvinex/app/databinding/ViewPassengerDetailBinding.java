/*
 * Holds direct references to the twenty-four child views of the passenger detail layout, so
 * callers can reach them without repeated id lookups. inflate attaches the layout straight into a
 * parent supplied by the caller, so that parent becomes the root and bind searches its whole
 * subtree for each id. bind returns an instance only when every required view is found, which is
 * why all fields can be marked @NonNull. The private constructor fills the fields once and nothing
 * reassigns them.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * From textView4 onward the fields repeat a pattern of two TextViews followed by one plain View.
 * bind looks the views up in exactly the constructor's argument order.
 */
public final class ViewPassengerDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final View view5;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final View view6;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final View view7;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the arguments without checking them again.
   */
  private ViewPassengerDetailBinding(@NonNull View rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view1,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View view2,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull View view3,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull View view4,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull View view5,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull View view6,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull View view7,
      @NonNull TextView textView16, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view1 = view1;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view2 = view2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.view3 = view3;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view4 = view4;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.view5 = view5;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.view6 = view6;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.view7 = view7;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives every failure one shared exit. Control leaves it only through
    // break, because the success path returns from inside the block.
    missingId: {
      id = ViewIds.passengerDetailTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailTextView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ViewPassengerDetailBinding(rootView, textView1, textView2, textView3, view1,
          textView4, textView5, view2, textView6, textView7, view3, textView8, textView9, view4,
          textView10, textView11, view5, textView12, textView13, view6, textView14, textView15,
          view7, textView16, textView17);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact resource. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so a caller that does not catch it crashes with
    // the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPassengerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a Java caller from passing null, so this check fails
    // early with a named error before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // This two-argument inflate attaches the layout's content to parent and returns parent, so
      // the result can be ignored and parent itself is bound. This layout has no option to inflate
      // without attaching.
      inflater.inflate(LayoutIds.viewPassengerDetail, parent);
      return bind(parent);
    }
  }
}
