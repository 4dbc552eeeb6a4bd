/*
 * Holds typed references to the views of the account sign-in layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the tree from AuthLayouts.fragment_account_signin and
 * hands it to bind. bind finds each required child by its AuthIds value and wraps the email and
 * password includes in their own bindings. It builds the instance only when all twelve lookups
 * succeed. The root must be a NestedScrollView, and a missing child ends in a NullPointerException
 * naming the failed id. All fields are final, so one binding belongs to exactly one inflated tree.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class FragmentAccountSigninBinding implements ViewBinding {
    @NonNull
    public final AuthActionBar actionBar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final TextView headerText;
    /**
     * Wraps the included email input; that binding's own root is the view found under
     * AuthIds.email_layout, not this screen's root.
     */
    @NonNull
    public final LayoutAccountEmailBinding emailLayout;
    /**
     * Wraps the included password input found under AuthIds.password_layout, bound the same way as
     * the email include.
     */
    @NonNull
    public final LayoutAccountPasswordBinding passwordLayout;
    @NonNull
    public final PrimaryLoadingButton submitButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button socialButton;
    @NonNull
    public final RecyclerView socialList;
    /**
     * The inflated layout root itself, kept private and exposed only through getRoot with its
     * concrete NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    /**
     * Parameters follow the order in which bind passes them, which differs from the field order.
     * Several parameters share a type (two Barriers, two Buttons), so swapping two arguments would
     * still compile and silently assign a view to the wrong field.
     */
    private FragmentAccountSigninBinding(@NonNull NestedScrollView rootView, @NonNull AuthActionBar actionBar, @NonNull Barrier barrier, @NonNull TextView headerText, @NonNull FrameLayout contentFrame, @NonNull LayoutAccountEmailBinding emailLayout, @NonNull LayoutAccountPasswordBinding passwordLayout, @NonNull PrimaryLoadingButton submitButton, @NonNull Button secondaryButton, @NonNull ConstraintLayout formLayout, @NonNull Button socialButton, @NonNull RecyclerView socialList, @NonNull Barrier bottomBarrier) {
        this.rootScrollView = rootView;
        this.actionBar = actionBar;
        this.barrier = barrier;
        this.headerText = headerText;
        this.contentFrame = contentFrame;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.formLayout = formLayout;
        this.socialButton = socialButton;
        this.socialList = socialList;
        this.bottomBarrier = bottomBarrier;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static FragmentAccountSigninBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no layout params from a parent until
        // something adds it.
        return FragmentAccountSigninBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountSigninBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because attaching there would
        // return the parent instead of the layout root that bind casts. Passing parent still lets
        // the inflater build matching layout params. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(AuthLayouts.fragment_account_signin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentAccountSigninBinding.bind(root);
    }

    @NonNull
    public static FragmentAccountSigninBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when one returns null the final throw reports
        // exactly that id. For example, if header_text is absent, the chain stops after barrier
        // and the message names header_text.
        int id = AuthIds.action_bar;
        AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = AuthIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = AuthIds.header_text;
                TextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = AuthIds.content_frame;
                    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                    if (contentFrame != null) {
                        id = AuthIds.email_layout;
                        View emailLayout = ViewBindings.findChildViewById(rootView, id);
                        if (emailLayout != null) {
                            // Binding the include right after finding it means a view of the wrong
                            // type fails here with ClassCastException, before the password lookup
                            // runs.
                            LayoutAccountEmailBinding emailLayoutBinding = LayoutAccountEmailBinding.bind(emailLayout);
                            id = AuthIds.password_layout;
                            View passwordLayout = ViewBindings.findChildViewById(rootView, id);
                            if (passwordLayout != null) {
                                LayoutAccountPasswordBinding passwordLayoutBinding = LayoutAccountPasswordBinding.bind(passwordLayout);
                                id = AuthIds.submit_button;
                                PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    id = AuthIds.secondary_button;
                                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryButton != null) {
                                        id = AuthIds.form_layout;
                                        ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (formLayout != null) {
                                            // This screen's social button is looked up under
                                            // action_button rather than an id matching the field
                                            // name, so renaming that layout id means changing this
                                            // line.
                                            id = AuthIds.action_button;
                                            Button socialButton = ViewBindings.findChildViewById(rootView, id);
                                            if (socialButton != null) {
                                                id = AuthIds.social_list;
                                                RecyclerView socialList = ViewBindings.findChildViewById(rootView, id);
                                                if (socialList != null) {
                                                    id = AuthIds.bottom_barrier;
                                                    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                                                    if (bottomBarrier != null) {
                                                        // The cast runs only after every child was found; a
                                                        // layout whose root is not a NestedScrollView still
                                                        // fails here with ClassCastException.
                                                        return new FragmentAccountSigninBinding(
                                                                (NestedScrollView) rootView,
                                                                actionBar,
                                                                barrier,
                                                                headerText,
                                                                contentFrame,
                                                                emailLayoutBinding,
                                                                passwordLayoutBinding,
                                                                submitButton,
                                                                secondaryButton,
                                                                formLayout,
                                                                socialButton,
                                                                socialList,
                                                                bottomBarrier
                                                        );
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for a readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
