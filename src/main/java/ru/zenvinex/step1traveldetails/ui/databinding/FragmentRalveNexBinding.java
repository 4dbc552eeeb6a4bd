/*
 * Holds typed references to the fragment_baggage_selection layout: a FrameLayout root with a
 * button, a title, a list and a tag label. inflate inflates the layout without attaching it, adds
 * it to the parent when asked, and passes it to bind. bind looks up the four children in that
 * order and throws on the first one absent. The title and list fields are bound to the
 * baggage_title and baggage_list ids, not to ids of the same names.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import traveldetails.TravelDetailsIds;
import traveldetails.TravelDetailsLayouts;

import ru.zenvinex.core.android.views.TagLabelView;

public final class FragmentRalveNexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TagLabelView tagLabel;

  private FragmentRalveNexBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView title, @NonNull RecyclerView list,
      @NonNull TagLabelView tagLabel) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.list = list;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalveNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRalveNexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_baggage_selection; attaching is left to addView below
    // so that bind receives the root either way.
    View root = inflater.inflate(TravelDetailsLayouts.fragment_baggage_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRalveNexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if button and title are found but baggage_list is absent, id holds
    // TravelDetailsIds.baggage_list at the break, and tag_label is never looked up.
    missingId: {
      id = TravelDetailsIds.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = TravelDetailsIds.baggage_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = TravelDetailsIds.baggage_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = TravelDetailsIds.tag_label;
      TagLabelView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; throws a ClassCastException if the root is
      // not a FrameLayout.
      return new FragmentRalveNexBinding((FrameLayout) rootView, button, title, list,
          tagLabel);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
