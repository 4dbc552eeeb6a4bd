/*
 * Binds the search filters screen, whose root is a ConstraintLayout, to typed fields for its
 * buttons, texts, scroll view, switch, pager, two containers, tab layout and an included vehicle
 * type section. Inflation goes through bind, which checks twelve ids one after another and stops
 * at the first missing one, throwing with that id's resource name. The included section is found
 * as a plain View and wrapped by FilterVehicleTypeBinding.bind, so callers reach its children
 * through vehicleTypeFilter rather than through this class.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import ru.zenvinex.search.ui.search_filters.view.WrapContentViewPager;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchFiltersBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bound view itself cast to ConstraintLayout, never looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat filterSwitch;

  /**
   * Typed as WrapContentViewPager, so the view under ViewIds.filtersViewPager must be of that
   * class for the lookup's cast to succeed.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested holder for the included layout rather than a raw view. It is built in bind from the
   * view found under ViewIds.vehicleTypeFilter.
   */
  @NonNull
  public final FilterVehicleTypeBinding vehicleTypeFilter;

  private FragmentSearchFiltersBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull TextView titleText, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat filterSwitch, @NonNull WrapContentViewPager viewPager,
      @NonNull TextView infoText, @NonNull Button secondaryButton,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull TextView subtitleText, @NonNull TabLayout tabLayout,
      @NonNull FilterVehicleTypeBinding vehicleTypeFilter) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.filterSwitch = filterSwitch;
    this.viewPager = viewPager;
    this.infoText = infoText;
    this.secondaryButton = secondaryButton;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.vehicleTypeFilter = vehicleTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentSearchFilters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. That order decides only which id is reported when several
      // views are missing.
      id = ViewIds.filtersButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.filtersTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.filtersScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.filtersSwitch;
      SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = ViewIds.filtersViewPager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.filtersInfoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.filtersSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.filtersFirstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.filtersSecondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ViewIds.filtersSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.filtersTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.vehicleTypeFilter;
      // Fetched as a plain View because only its included layout's binding knows the typed
      // children.
      View vehicleTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeFilter == null) {
        break missingId;
      }
      // Runs only after the include was found and before this holder is constructed, so anything
      // thrown by it surfaces from this bind call.
      FilterVehicleTypeBinding binding_vehicleTypeFilter = FilterVehicleTypeBinding.bind(vehicleTypeFilter);

      // The root is cast, not looked up, so it must be a ConstraintLayout. The other arguments
      // follow the constructor's parameter order.
      return new FragmentSearchFiltersBinding((ConstraintLayout) rootView, button, titleText,
          scrollView, filterSwitch, viewPager, infoText, secondaryButton, firstContainer,
          secondContainer, subtitleText, tabLayout, binding_vehicleTypeFilter);
    }
    // Example: if only the tab layout is absent, the ten earlier lookups passed and id still holds
    // ViewIds.filtersTabLayout, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
