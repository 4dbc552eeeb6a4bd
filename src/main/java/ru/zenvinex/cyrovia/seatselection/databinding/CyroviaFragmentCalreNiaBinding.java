/*
 * Gives typed access to the views of the cyrovia_fragment_seat_picker layout. inflate builds the
 * view tree without attaching it, adds it to the parent only when asked, and then passes the root
 * to bind. bind looks each view up by id in a fixed order and stops at the first one missing. Two
 * children, passenger_tabs and sun_percentage, are handed to their own binding classes instead of
 * being stored as plain views. The root must be a ConstraintLayout, because bind casts it to that
 * type.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.cyrovia.seatselection.R;

import ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.widget.SeatConfirmationView;
import ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view.CalreNiaWebView;
import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the cyrovia_fragment_seat_picker layout. Every field is non-null because
 * bind either finds all of them or throws; it never returns a partial binding.
 */
public final class CyroviaFragmentCalreNiaBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its type comes from the cast in bind, so a layout with a different root
     * class throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button confirmButton;

    /**
     * Found under R.id.header_container, not under an id with a seat_picker prefix.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoaderView loader;

    /**
     * Its root is the passenger_tabs view. CyroviaPassengerTabLayoutBinding.bind casts that view
     * to PassengerTabLayout, so the view in the layout must be that class.
     */
    @NonNull
    public final CyroviaPassengerTabLayoutBinding passengerTabs;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SeatConfirmationView seatConfirmation;

    @NonNull
    public final CalreNiaWebView calreNiaWebView;

    @NonNull
    public final TextView subtitleText;

    /**
     * Wraps the view found under R.id.sun_percentage.
     */
    @NonNull
    public final CyroviaSunPercentageLayoutBinding sunPercentage;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to create an instance. Parameters are in lookup order
     * rather than field order, and bind passes them by position, so reordering them means changing
     * the call in bind too.
     */
    private CyroviaFragmentCalreNiaBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final NestedScrollView scrollView,
        @NonNull final LinearLayout contentLayout,
        @NonNull final Button confirmButton,
        @NonNull final TextView titleText,
        @NonNull final TextView subtitleText,
        @NonNull final LinearLayout bottomLayout,
        @NonNull final LoaderView loader,
        @NonNull final CyroviaPassengerTabLayoutBinding passengerTabs,
        @NonNull final SeatConfirmationView seatConfirmation,
        @NonNull final CalreNiaWebView calreNiaWebView,
        @NonNull final CyroviaSunPercentageLayoutBinding sunPercentage,
        @NonNull final MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.loader = loader;
        this.passengerTabs = passengerTabs;
        this.seatConfirmation = seatConfirmation;
        this.calreNiaWebView = calreNiaWebView;
        this.sunPercentage = sunPercentage;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CyroviaFragmentCalreNiaBinding bind(@NonNull final View rootView) {
        // id is set before every lookup. After a failed lookup it still holds the id that was not
        // found, which the error message below uses.
        int id;
        id = R.id.seat_picker_scroll_view;
        // findChildViewById searches the views under rootView, not rootView itself, and returns
        // null when nothing has that id. A null result takes control straight to the throw at the
        // end.
        final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            id = R.id.seat_picker_content_layout;
            final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.seat_picker_confirm_button;
                final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                if (confirmButton != null) {
                    id = R.id.seat_picker_title_text;
                    final TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.seat_picker_subtitle_text;
                        final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.header_container;
                            final LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                            if (bottomLayout != null) {
                                id = R.id.seat_picker_loader;
                                final LoaderView loader = ViewBindings.findChildViewById(rootView, id);
                                if (loader != null) {
                                    id = R.id.passenger_tabs;
                                    final View passengerTabsView = ViewBindings.findChildViewById(rootView, id);
                                    if (passengerTabsView != null) {
                                        // Wrapped as soon as the view is found, before the
                                        // remaining lookups run.
                                        final CyroviaPassengerTabLayoutBinding passengerTabs = CyroviaPassengerTabLayoutBinding.bind(passengerTabsView);
                                        id = R.id.seat_confirmation;
                                        final SeatConfirmationView seatConfirmation = ViewBindings.findChildViewById(rootView, id);
                                        if (seatConfirmation != null) {
                                            id = R.id.seat_picker_web_view;
                                            final CalreNiaWebView calreNiaWebView = ViewBindings.findChildViewById(rootView, id);
                                            if (calreNiaWebView != null) {
                                                id = R.id.sun_percentage;
                                                // sun_percentage is wrapped the same way, through
                                                // CyroviaSunPercentageLayoutBinding.bind.
                                                final View sunPercentageView = ViewBindings.findChildViewById(rootView, id);
                                                if (sunPercentageView != null) {
                                                    final CyroviaSunPercentageLayoutBinding sunPercentage = CyroviaSunPercentageLayoutBinding.bind(sunPercentageView);
                                                    id = R.id.seat_picker_toolbar;
                                                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        // The cast is the only check on the root's type, so
                                                        // a non-ConstraintLayout root fails here after every
                                                        // child was found.
                                                        return new CyroviaFragmentCalreNiaBinding(
                                                            (ConstraintLayout) rootView,
                                                            scrollView,
                                                            contentLayout,
                                                            confirmButton,
                                                            titleText,
                                                            subtitleText,
                                                            bottomLayout,
                                                            loader,
                                                            passengerTabs,
                                                            seatConfirmation,
                                                            calreNiaWebView,
                                                            sunPercentage,
                                                            toolbar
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
        // For example, if seat_confirmation is missing, id still equals R.id.seat_confirmation.
        // getResourceName then gives a full name in the form package:id/seat_confirmation.
        final String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, not a custom exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CyroviaFragmentCalreNiaBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build LayoutParams for the root from
        // the layout file's layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaFragmentCalreNiaBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passes parent but never attaches it here. The parent is used only to build LayoutParams,
        // and attaching is done on the next lines.
        final View root = inflater.inflate(R.layout.cyrovia_fragment_seat_picker, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing, the root has already been added to
        // the parent when bind throws.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
