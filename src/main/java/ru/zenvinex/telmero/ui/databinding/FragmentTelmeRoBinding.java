/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. The
 * static bind looks up each of five child ids under the given view and fails on the first id it
 * cannot find. Only after all five are found does it cast them to their widget types and build the
 * instance. getRoot returns the view that was passed to bind.
 */
package ru.zenvinex.telmero.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.R;
import ru.zenvinex.core.android.views.SelectorView;
import ru.zenvinex.core.android.views.TextInputView;

/** Binds the loyalty-card editor layout fragment_telme_ro: toolbar, airline selector, number input and its two buttons. */
public final class FragmentTelmeRoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final SelectorView passengerSelector;

    @NonNull
    public final TextInputView numberInput;

    @NonNull
    public final Button addButton;

    @NonNull
    public final Button deleteCard;

    private FragmentTelmeRoBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SelectorView passengerSelector, @NonNull TextInputView numberInput, @NonNull Button addButton, @NonNull Button deleteCard) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.passengerSelector = passengerSelector;
        this.numberInput = numberInput;
        this.addButton = addButton;
        this.deleteCard = deleteCard;
    }

    @NonNull
    public static FragmentTelmeRoBinding bind(@NonNull View view) {
        // The order of this array fixes the indices used in the constructor call below: index 0
        // must stay the toolbar and index 4 the delete button. A new view needs its id here and
        // its cast there, at the same position.
        int[] ids = {R.id.toolbar, R.id.passengerSelector, R.id.numberInput, R.id.addButton, R.id.deleteCard};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its package:type/name form, so the
                // message names the missing view. As a result, bind never returns a binding with a
                // null field.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // These casts throw ClassCastException if the root is not a LinearLayout or if a child
        // with one of these ids is a different widget type.
        return new FragmentTelmeRoBinding((LinearLayout) view, (MaterialToolbar) views[0], (SelectorView) views[1], (TextInputView) views[2], (Button) views[3], (Button) views[4]);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
