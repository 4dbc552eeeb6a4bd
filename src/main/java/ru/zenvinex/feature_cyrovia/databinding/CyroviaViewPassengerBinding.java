package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.R;

/** Binds the merge layout cyrovia_view_passenger (name, seat and price texts) into its parent view. */
public final class CyroviaViewPassengerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView seatText;

    @NonNull
    public final TextView priceText;

    private CyroviaViewPassengerBinding(@NonNull View rootView, @NonNull TextView nameText, @NonNull TextView seatText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.seatText = seatText;
        this.priceText = priceText;
    }

    @NonNull
    public static CyroviaViewPassengerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.cyrovia_view_passenger, parent);
        return bind(parent);
    }

    @NonNull
    public static CyroviaViewPassengerBinding bind(@NonNull View view) {
        int[] ids = {R.id.nameText, R.id.seatText, R.id.priceText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new CyroviaViewPassengerBinding(view, (TextView) views[0], (TextView) views[1], (TextView) views[2]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
