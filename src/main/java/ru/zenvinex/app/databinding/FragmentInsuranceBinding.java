/*
 * Binds the insurance fragment's layout into typed fields over a FrameLayout root. The fields
 * include a colored web view, two insurance list views, image, container and text views, a tag
 * label and a loader. The inflate overloads create the tree and delegate to bind. bind looks up
 * seventeen children by id in a fixed order and leaves at the first absent one. The caller then
 * gets a NullPointerException naming that view's resource, so a returned binding has every field
 * set.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;
import ru.zenvinex.views.ColoredWebView;
import ru.zenvinex.views.insurance.InsuranceListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsuranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColoredWebView webView;

  @NonNull
  public final View view;

  @NonNull
  public final Button button;

  @NonNull
  public final InsuranceListView firstInsuranceList;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final InsuranceListView secondInsuranceList;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TagLabelView tagLabelView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final LoaderView loaderView;

  private FragmentInsuranceBinding(@NonNull FrameLayout rootView, @NonNull ColoredWebView webView,
      @NonNull View view, @NonNull Button button, @NonNull InsuranceListView firstInsuranceList,
      @NonNull ImageView firstImageView, @NonNull InsuranceListView secondInsuranceList,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TagLabelView tagLabelView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.webView = webView;
    this.view = view;
    this.button = button;
    this.firstInsuranceList = firstInsuranceList;
    this.firstImageView = firstImageView;
    this.secondInsuranceList = secondInsuranceList;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.tagLabelView = tagLabelView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The root is added afterwards
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(LayoutIds.FRAGMENT_INSURANCE, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being attempted. Breaking out of this block jumps to the throw
    // below with that id, so the first absent view in this order is the one reported.
    missingId: {
      id = ViewIds.INSURANCE_WEB_VIEW;
      // The web view is looked up first and must be a ColoredWebView or a subclass. A different
      // class under that id throws ClassCastException rather than the missing-view error.
      ColoredWebView webView = (ColoredWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.COMMON_VIEW;
      // COMMON_VIEW is stored as a plain View with no cast, so any view class under that id
      // passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Here ACTION_BUTTON only has to be a Button. A ToggleButton, which the coverage binding
      // requires for the same id, also passes this cast.
      id = ViewIds.ACTION_BUTTON;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Both insurance lists are separate lookups under distinct ids, and each must be an
      // InsuranceListView or a subclass.
      id = ViewIds.FIRST_INSURANCE_LIST;
      InsuranceListView firstInsuranceList = (InsuranceListView) ViewBindings.findChildViewById(rootView, id);
      if (firstInsuranceList == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_FIRST_IMAGE;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = ViewIds.SECOND_INSURANCE_LIST;
      InsuranceListView secondInsuranceList = (InsuranceListView) ViewBindings.findChildViewById(rootView, id);
      if (secondInsuranceList == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_FIRST_LAYOUT;
      RelativeLayout firstRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_SECOND_LAYOUT;
      RelativeLayout secondRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_SECOND_IMAGE;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_THIRD_IMAGE;
      ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_FIRST_TEXT;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_SECOND_TEXT;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_THIRD_TEXT;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // TAG_LABEL is the same id the coverage binding resolves. Each layout must place a
      // TagLabelView under it.
      id = ViewIds.TAG_LABEL;
      TagLabelView tagLabelView = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabelView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_FOURTH_TEXT;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // COMMON_TEXT fills fifthTextView here, while the coverage binding stores the same id as
      // thirdTextView. Field names follow lookup position, not the id.
      id = ViewIds.COMMON_TEXT;
      TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ViewIds.INSURANCE_LOADER;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // Only after all seventeen lookups succeed is rootView cast to FrameLayout. A root of
      // another class throws ClassCastException.
      return new FragmentInsuranceBinding((FrameLayout) rootView, webView, view, button,
          firstInsuranceList, firstImageView, secondInsuranceList, firstRelativeLayout,
          secondRelativeLayout, secondImageView, thirdImageView, firstTextView, secondTextView,
          thirdTextView, tagLabelView, fourthTextView, fifthTextView, loaderView);
    }
    // For example, if every view up to the tag label is found but INSURANCE_FOURTH_TEXT is absent,
    // id holds that id. The message carries its resource name, and COMMON_TEXT and the loader are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
