/*
 * Binds the trip filter screen: a ConstraintLayout root holding two constraint Groups, fifteen
 * labels, a divider, two separators, two RangeBar controls, a RangeSeekBar and an included
 * transfers section. bind checks twenty-four ids in a fixed order and returns a holder only when
 * all of them are present. The first absent id is reported by resource name in a
 * NullPointerException. The transfers include is wrapped by FilterTransfersBinding.bind as soon as
 * it is found, and each view field is null-checked before the private constructor stores it.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.zenvinex.views.rangebar.RangeBar;
import ru.zenvinex.views.rangeseekbar.RangeSeekBar;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTripFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bound view cast to ConstraintLayout, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A constraint Group. Visibility set on it applies to the views the layout lists as its members,
   * not to a subtree of its own.
   */
  @NonNull
  public final Group groupPrimary;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Typed only as View, so any widget class is accepted under ViewIds.tripFirstDivider.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  /**
   * The two separators are plain Views as well, and differ only by id.
   */
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  /**
   * Shares the RangeBar type with durationRangeBar, so the two are told apart only by their ids.
   */
  @NonNull
  public final RangeBar priceRangeBar;

  @NonNull
  public final RangeBar durationRangeBar;

  /**
   * A RangeSeekBar, a different class from the two RangeBar fields above; each lookup must match
   * its own class.
   */
  @NonNull
  public final RangeSeekBar seekBar;

  /**
   * A nested holder built from the included transfers layout, not the raw include view.
   */
  @NonNull
  public final FilterTransfersBinding transfersFilter;

  /**
   * A second constraint Group, looked up after the transfers include and before the eighth to
   * fifteenth labels.
   */
  @NonNull
  public final Group groupSecondary;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView fourteenthLabel;

  @NonNull
  public final TextView fifteenthLabel;

  /**
   * Takes the root plus all twenty-four bound children, in the same order as the lookups in bind.
   */
  private FragmentTripFilterBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group groupPrimary,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull View firstDivider,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull View firstSeparator, @NonNull View secondSeparator,
      @NonNull RangeBar priceRangeBar, @NonNull RangeBar durationRangeBar,
      @NonNull RangeSeekBar seekBar, @NonNull FilterTransfersBinding transfersFilter,
      @NonNull Group groupSecondary, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel,
      @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel, @NonNull TextView twelfthLabel,
      @NonNull TextView thirteenthLabel, @NonNull TextView fourteenthLabel,
      @NonNull TextView fifteenthLabel) {
    this.rootLayout = rootLayout;
    this.groupPrimary = groupPrimary;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstDivider = firstDivider;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.priceRangeBar = priceRangeBar;
    this.durationRangeBar = durationRangeBar;
    this.seekBar = seekBar;
    this.transfersFilter = transfersFilter;
    this.groupSecondary = groupSecondary;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTripFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentTripFilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. That order decides which id is named when more than one view
      // is absent.
      id = ViewIds.tripGroupPrimary;
      Group groupPrimary = ViewBindings.findChildViewById(rootView, id);
      if (groupPrimary == null) {
        break missingId;
      }

      id = ViewIds.tripFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.tripSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFirstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.tripThirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripSixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripSeventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFirstSeparator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = ViewIds.tripSecondSeparator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = ViewIds.tripPriceRangeBar;
      // findChildViewById's result is cast to the declared type here. A view of another class
      // under this id therefore throws ClassCastException instead of returning null.
      RangeBar priceRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeBar == null) {
        break missingId;
      }

      id = ViewIds.tripDurationRangeBar;
      RangeBar durationRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (durationRangeBar == null) {
        break missingId;
      }

      id = ViewIds.tripSeekBar;
      RangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.transfersFilter;
      View transfersFilter = ViewBindings.findChildViewById(rootView, id);
      // The include is checked like any other view before it is wrapped.
      if (transfersFilter == null) {
        break missingId;
      }
      // Bound before the remaining nine lookups, so it exists even if a later lookup fails and
      // bind throws.
      FilterTransfersBinding binding_transfersFilter = FilterTransfersBinding.bind(transfersFilter);

      id = ViewIds.tripGroupSecondary;
      Group groupSecondary = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondary == null) {
        break missingId;
      }

      id = ViewIds.tripEighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripNinthLabel;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripTenthLabel;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripEleventhLabel;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = ViewIds.tripTwelfthLabel;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripThirteenthLabel;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFourteenthLabel;
      TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      id = ViewIds.tripFifteenthLabel;
      TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast requires a
      // ConstraintLayout.
      return new FragmentTripFilterBinding((ConstraintLayout) rootView, groupPrimary, firstLabel,
          secondLabel, firstDivider, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel,
          firstSeparator, secondSeparator, priceRangeBar, durationRangeBar, seekBar,
          binding_transfersFilter, groupSecondary, eighthLabel, ninthLabel, tenthLabel,
          eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel, fifteenthLabel);
    }
    // Example: if only fifteenthLabel is absent, all twenty-three earlier checks passed and id
    // holds ViewIds.tripFifteenthLabel at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
