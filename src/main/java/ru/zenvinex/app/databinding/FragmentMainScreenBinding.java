/*
 * Gives callers typed references to the main-screen views so no further ID lookups are needed.
 * inflate builds the tree from LayoutIds.fragmentMainScreen and passes it to bind, which finds
 * fourteen required children by ID and wraps four of them in their own nested binding objects.
 * Only after every lookup succeeds does bind call the private constructor, which stores all
 * results in final fields. A layout that lacks any required ID makes bind throw instead of
 * returning. The root must be a FrameLayout, because bind casts it to one.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.InformationClickableBanner;
import ru.zenvinex.mainscreen.history.SearchHistoryView;
import ru.zenvinex.support.databinding.SupportBlockContactsBinding;
import ru.zenvinex.views.BonusForFriendshipBlock;

public final class FragmentMainScreenBinding implements ViewBinding {
  /**
   * The root that bind received, exposed only through getRoot, whose return type is narrowed from
   * View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the child with ID bookingComBlock, not the raw View.
   * doYouLikeBlock, landingBlock and supportContactsBlock work the same way, so their inner views
   * are reached through one more level.
   */
  @NonNull
  public final BlockBookingComBinding bookingComBlock;

  @NonNull
  public final BonusForFriendshipBlock bonusForFriendshipBlock;

  /**
   * Read from ViewIds.mainScreenLayout. Several fields here are named differently from their IDs:
   * composeView comes from mainScreenComposeView, scrollView from mainScreenScrollView and
   * cardView from mainScreenCard. Search by ID, not by field name, when matching them to the
   * layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final InformationClickableBanner clickableBanner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BlockDoYouLikeOurServiceBinding doYouLikeBlock;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final BlockLandingBinding landingBlock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final SearchHistoryView searchHistoryView;

  @NonNull
  public final SupportBlockContactsBinding supportContactsBlock;

  /**
   * Private, so instances come only from bind, which has already null-checked every child view.
   * Parameters follow field order, not the lookup order in bind, so match arguments by name when
   * adding a view.
   */
  private FragmentMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull BlockBookingComBinding bookingComBlock,
      @NonNull BonusForFriendshipBlock bonusForFriendshipBlock,
      @NonNull ConstraintLayout constraintLayout, @NonNull ComposeView composeView,
      @NonNull InformationClickableBanner clickableBanner, @NonNull CardView cardView,
      @NonNull BlockDoYouLikeOurServiceBinding doYouLikeBlock,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline firstGuideline,
      @NonNull BlockLandingBinding landingBlock, @NonNull ScrollView scrollView,
      @NonNull Guideline secondGuideline, @NonNull SearchHistoryView searchHistoryView,
      @NonNull SupportBlockContactsBinding supportContactsBlock) {
    this.rootView = rootView;
    this.bookingComBlock = bookingComBlock;
    this.bonusForFriendshipBlock = bonusForFriendshipBlock;
    this.constraintLayout = constraintLayout;
    this.composeView = composeView;
    this.clickableBanner = clickableBanner;
    this.cardView = cardView;
    this.doYouLikeBlock = doYouLikeBlock;
    this.fragmentContainer = fragmentContainer;
    this.firstGuideline = firstGuideline;
    this.landingBlock = landingBlock;
    this.scrollView = scrollView;
    this.secondGuideline = secondGuideline;
    this.searchHistoryView = searchHistoryView;
    this.supportContactsBlock = supportContactsBlock;
  }

  /**
   * Returns the same root object on every call; every other field is a descendant of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build LayoutParams for the root from
    // parent without attaching it. Attaching is left to the addView below, so bind sees the same
    // tree either way.
    View root = inflater.inflate(LayoutIds.fragmentMainScreen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that was not
    // found. Only a full pass reaches the return inside the block.
    missingId: {
      // findChildViewById searches the root's descendants for this ID; a null result means the
      // inflated layout has no such view.
      id = ViewIds.bonusForFriendshipBlock;
      BonusForFriendshipBlock bonusForFriendshipBlock = ViewBindings.findChildViewById(rootView, id);
      if (bonusForFriendshipBlock == null) {
        break missingId;
      }

      id = ViewIds.mainScreenComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.bookingComBlock;
      View bookingComBlock = ViewBindings.findChildViewById(rootView, id);
      if (bookingComBlock == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so any exception it throws
      // propagates before the lookups after it run.
      BlockBookingComBinding bookingComBinding = BlockBookingComBinding.bind(bookingComBlock);

      id = ViewIds.landingBlock;
      View landingBlock = ViewBindings.findChildViewById(rootView, id);
      if (landingBlock == null) {
        break missingId;
      }
      BlockLandingBinding landingBinding = BlockLandingBinding.bind(landingBlock);

      id = ViewIds.mainScreenLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.mainScreenScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.clickableBanner;
      InformationClickableBanner clickableBanner = ViewBindings.findChildViewById(rootView, id);
      if (clickableBanner == null) {
        break missingId;
      }

      id = ViewIds.doYouLikeBlock;
      View doYouLikeBlock = ViewBindings.findChildViewById(rootView, id);
      if (doYouLikeBlock == null) {
        break missingId;
      }
      BlockDoYouLikeOurServiceBinding doYouLikeBinding = BlockDoYouLikeOurServiceBinding.bind(doYouLikeBlock);

      id = ViewIds.mainScreenCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.searchHistoryView;
      SearchHistoryView searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = ViewIds.supportContactsBlock;
      View supportBlockContacts = ViewBindings.findChildViewById(rootView, id);
      if (supportBlockContacts == null) {
        break missingId;
      }
      SupportBlockContactsBinding supportContactsBlock = SupportBlockContactsBinding.bind(supportBlockContacts);

      // The cast requires the root to be a FrameLayout. A root of another type ends in
      // ClassCastException even when every child was found.
      return new FragmentMainScreenBinding((FrameLayout) rootView, bookingComBinding,
          bonusForFriendshipBlock, constraintLayout, composeView, clickableBanner, cardView,
          doYouLikeBinding, fragmentContainer, firstGuideline, landingBinding, scrollView,
          secondGuideline, searchHistoryView, supportContactsBlock);
    }
    // Reached only through a break. For example, if composeView is absent, the break at its check
    // leaves id equal to ViewIds.mainScreenComposeView, and getResourceName turns that into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
