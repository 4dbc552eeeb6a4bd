/*
 * Binds the online registration layout rooted in a NestedScrollView to fourteen typed child
 * fields. bind walks the children in one fixed order, nesting each check inside the previous one.
 * It either builds the binding with all of them or throws, naming the first missing id. Both
 * inflate overloads inflate LayoutIds2.cyroviaFragmentOnlineRegPostsale without attaching,
 * optionally add it to the parent, and then call bind.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;
import ru.zenvinex.views.ColoredWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaFragmentOnlineRegPostsaleBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final InformationCardView informationCard;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final ImageView imageView;

    /**
     * A ConstraintLayout Group sets visibility for the views it references; this one and
     * secondGroup are required like any other child.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TextView secondTextView;

    /**
     * Kept as a plain View because bind applies no cast to it; any view type with the separator id
     * satisfies it.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Looked up with the shared ViewIds2.tagLabel id, the same id CyroviaFragmentHeaderBinding
     * uses for its label.
     */
    @NonNull
    public final TagLabelView tagLabel;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final ColoredWebView webView;

    @NonNull
    public final LoaderView loaderView;

    private CyroviaFragmentOnlineRegPostsaleBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Button button, @NonNull InformationCardView informationCardView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull Group group, @NonNull Group group2, @NonNull TextView textView2, @NonNull View view, @NonNull TextView textView3, @NonNull TagLabelView tagLabelView, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ColoredWebView coloredWebView, @NonNull LoaderView loaderView) {
        this.rootView = nestedScrollView;
        this.button = button;
        this.informationCard = informationCardView;
        this.firstTextView = textView;
        this.imageView = imageView;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.secondTextView = textView2;
        this.separator = view;
        this.thirdTextView = textView3;
        this.tagLabel = tagLabelView;
        this.fourthTextView = textView4;
        this.fifthTextView = textView5;
        this.webView = coloredWebView;
        this.loaderView = loaderView;
    }

    @NonNull
    public static CyroviaFragmentOnlineRegPostsaleBinding bind(@NonNull View view) {
        // Holds the separator; it is declared up front because it is assigned inside the if
        // condition further down.
        View findChildViewById;
        // id always holds the id being looked up, so the exception after the nested checks reports
        // exactly the child that was missing.
        int id = ViewIds2.onlineRegButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds2.onlineRegInformationCard;
            InformationCardView informationCardView = (InformationCardView) ViewBindings.findChildViewById(view, id);
            if (informationCardView != null) {
                id = ViewIds2.onlineRegFirstText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds2.onlineRegImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = ViewIds2.onlineRegFirstGroup;
                        Group group = (Group) ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            id = ViewIds2.onlineRegSecondGroup;
                            Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                            if (group2 != null) {
                                id = ViewIds2.onlineRegSecondText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                // The second text and the separator are checked in one condition,
                                // and id is set to onlineRegSeparator inside the call. If the text
                                // is found but the separator is not, the message names the
                                // separator. If the text is missing, id is still
                                // onlineRegSecondText, because the right-hand side never runs.
                                if (textView2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = ViewIds2.onlineRegSeparator))) != null) {
                                    id = ViewIds2.onlineRegThirdText;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = ViewIds2.tagLabel;
                                        TagLabelView tagLabelView = (TagLabelView) ViewBindings.findChildViewById(view, id);
                                        if (tagLabelView != null) {
                                            id = ViewIds2.onlineRegFourthText;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = ViewIds2.onlineRegFifthText;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = ViewIds2.onlineRegWebView;
                                                    ColoredWebView coloredWebView = (ColoredWebView) ViewBindings.findChildViewById(view, id);
                                                    if (coloredWebView != null) {
                                                        id = ViewIds2.onlineRegLoader;
                                                        LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(view, id);
                                                        if (loaderView != null) {
                                                            // The root is cast to NestedScrollView; a different
                                                            // root type fails here with ClassCastException even
                                                            // though all children were found.
                                                            return new CyroviaFragmentOnlineRegPostsaleBinding((NestedScrollView) view, button, informationCardView, textView, imageView, group, group2, textView2, findChildViewById, textView3, tagLabelView, textView4, textView5, coloredWebView, loaderView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into the package:type/entry form, so a missing loader
        // gives a message ending in its id's entry name; it can itself throw
        // Resources.NotFoundException if the id has no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CyroviaFragmentOnlineRegPostsaleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root has no parent layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CyroviaFragmentOnlineRegPostsaleBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated without attaching, so inflate returns the new root itself rather than
        // the parent, which is what bind must receive; when attachToParent is true, viewGroup must
        // not be null, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(LayoutIds2.cyroviaFragmentOnlineRegPostsale, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
