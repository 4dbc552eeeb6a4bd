/*
 * Binds the additional-services section, which holds three switch toggles and five text toggles of
 * custom view types. inflate requires a parent: the layout's content is inflated into it, and the
 * parent itself becomes the binding's root. bind then resolves all eight toggles in a fixed order.
 * It either constructs the binding or throws for the first toggle it cannot find.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.AddonSwitchToggle;
import ru.zenvinex.core.android.views.AddonTextToggle;

public final class ViewAdditionalServicesBinding implements ViewBinding {
    /**
     * The view passed to bind; when created through inflate, this is the caller's parent rather
     * than a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AddonSwitchToggle switchToggle1;

    @NonNull
    public final AddonSwitchToggle switchToggle2;

    @NonNull
    public final AddonSwitchToggle switchToggle3;

    @NonNull
    public final AddonTextToggle textToggle1;

    @NonNull
    public final AddonTextToggle textToggle2;

    @NonNull
    public final AddonTextToggle textToggle3;

    @NonNull
    public final AddonTextToggle textToggle4;

    @NonNull
    public final AddonTextToggle textToggle5;

    /**
     * The parameters interleave the two kinds: two switches, four text toggles, the third switch,
     * then the fifth text toggle. This differs from the field declaration order, so positional
     * arguments must follow this list, which matches the lookup order in bind.
     */
    private ViewAdditionalServicesBinding(
        @NonNull View rootView,
        @NonNull AddonSwitchToggle switchToggle1,
        @NonNull AddonSwitchToggle switchToggle2,
        @NonNull AddonTextToggle textToggle1,
        @NonNull AddonTextToggle textToggle2,
        @NonNull AddonTextToggle textToggle3,
        @NonNull AddonTextToggle textToggle4,
        @NonNull AddonSwitchToggle switchToggle3,
        @NonNull AddonTextToggle textToggle5
    ) {
        this.rootView = rootView;
        this.switchToggle1 = switchToggle1;
        this.switchToggle2 = switchToggle2;
        this.textToggle1 = textToggle1;
        this.textToggle2 = textToggle2;
        this.textToggle3 = textToggle3;
        this.textToggle4 = textToggle4;
        this.switchToggle3 = switchToggle3;
        this.textToggle5 = textToggle5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdditionalServicesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails immediately with its name, before the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent because parent is non-null. Its
        // return value is not kept, since bind is given parent directly.
        inflater.inflate(LayoutIds.view_additional_services, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAdditionalServicesBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup. For example, if the first four toggles
        // resolve but text_toggle_3 is absent, the exception reports text_toggle_3 and the later
        // toggles are never searched.
        int id = ViewIds.additional_services_switch_1;
        AddonSwitchToggle switchToggle1 = ViewBindings.findChildViewById(rootView, id);
        if (switchToggle1 != null) {
            id = ViewIds.additional_services_switch_2;
            AddonSwitchToggle switchToggle2 = ViewBindings.findChildViewById(rootView, id);
            if (switchToggle2 != null) {
                id = ViewIds.additional_services_text_toggle_1;
                AddonTextToggle textToggle1 = ViewBindings.findChildViewById(rootView, id);
                if (textToggle1 != null) {
                    id = ViewIds.additional_services_text_toggle_2;
                    AddonTextToggle textToggle2 = ViewBindings.findChildViewById(rootView, id);
                    if (textToggle2 != null) {
                        id = ViewIds.additional_services_text_toggle_3;
                        AddonTextToggle textToggle3 = ViewBindings.findChildViewById(rootView, id);
                        if (textToggle3 != null) {
                            id = ViewIds.additional_services_text_toggle_4;
                            AddonTextToggle textToggle4 = ViewBindings.findChildViewById(rootView, id);
                            if (textToggle4 != null) {
                                id = ViewIds.additional_services_switch_3;
                                AddonSwitchToggle switchToggle3 = ViewBindings.findChildViewById(rootView, id);
                                if (switchToggle3 != null) {
                                    id = ViewIds.additional_services_text_toggle_5;
                                    AddonTextToggle textToggle5 = ViewBindings.findChildViewById(rootView, id);
                                    if (textToggle5 != null) {
                                        // Reached only when all eight lookups returned non-null,
                                        // so every field of the binding is set.
                                        return new ViewAdditionalServicesBinding(rootView, switchToggle1,
                                            switchToggle2, textToggle1, textToggle2, textToggle3, textToggle4,
                                            switchToggle3, textToggle5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed branch falls through to here, with id naming the first toggle not found;
        // getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
